/*
 * Same argument round trip as the comment detail screen. newInstance copies four strings of the
 * chosen RaportData into a Bundle, onCreate restores them, and onCreateView shows three as text
 * and loads the fourth, a file link, into a WebView. The view step also stores page 2 through
 * SessionManager, and onAttach throws unless the host implements OnFragmentInteractionListener.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Models.RaportData;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.SessionManager;

import java.util.List;

/**
 * One report: the student, academic year and report type, with the report file in a WebView.
 */
public class AkademikRaportDetailFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    /**
     * strFileLink is the URL given to WebView.loadUrl; it is null when the item had no link or the
     * arguments were missing.
     */
    String strMhsName, strTahunAkademik, strJenisRaport, strFileLink;
    SessionManager sm;

    public AkademikRaportDetailFragment() {
    }

    /**
     * Reads element i four times, so i must be in range for data.
     */
    public static AkademikRaportDetailFragment newInstance(List<RaportData> data, int i) {
        AkademikRaportDetailFragment fragment = new AkademikRaportDetailFragment();
        Bundle args = new Bundle();
        args.putString("mhs_nama", data.get(i).getMahasiswa());
        args.putString("tahun_akademik", data.get(i).getTahunAkademik());
        args.putString("jenis_raport", data.get(i).getJenisRaport());
        args.putString("file_link", data.get(i).getFileLink());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            strMhsName = getArguments().getString("mhs_nama");
            strTahunAkademik = getArguments().getString("tahun_akademik");
            strJenisRaport = getArguments().getString("jenis_raport");
            strFileLink = getArguments().getString("file_link");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_akademik_raport_detail, container, false);

        // PAGE 2: back returns to the report list
        sm = new SessionManager(getActivity());
        sm.saveInteger(Constant.PAGE_FRAGMENT, 2);

        ((TextView) view.findViewById(R.id.mhs_name)).setText(strMhsName);
        ((TextView) view.findViewById(R.id.tahun_akademik)).setText(strTahunAkademik);
        ((TextView) view.findViewById(R.id.title)).setText(strJenisRaport);

        WebView webView = (WebView) view.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no link, loading is skipped and the WebView stays blank.
        if (strFileLink != null) {
            webView.loadUrl(strFileLink);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment keeps no reference to the detached activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
