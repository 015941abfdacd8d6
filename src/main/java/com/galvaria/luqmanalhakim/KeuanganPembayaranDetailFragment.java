/*
 * Displays the details of one PembayaranData record as read-only text. newInstance flattens the
 * chosen record and its detail lines into strings in an argument bundle. onCreate copies those
 * strings into fields, and onCreateView binds the text views and calls setContent to show them.
 * Creating the view also writes 2 to the session's PAGE_FRAGMENT key. The hosting activity must
 * implement OnFragmentInteractionListener.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Models.PembayaranData;
import com.galvaria.luqmanalhakim.Models.PembayaranDataDetail;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class KeuanganPembayaranDetailFragment extends Fragment {
    String strTitle, strTahunAkademik, strTotalPembayaran, strTanggalbayar, strMhsName, strMhsUnits, strNamaPost, strDetails, strKode, strNominal;
    SessionManager sm;

    TextView txtTitle, txtTahunAkademik, txtTotalPembayaran, txtTanggalBayar, txtMhsName, txtMhsUnits, txtNamaPost, txtDetails, txtKode, txtNominal;

    private OnFragmentInteractionListener mListener;

    public KeuanganPembayaranDetailFragment() {
    }

    /**
     * Declared as an instance method, so a caller needs an existing fragment to call it, and it
     * returns a separate new one. pos must be a valid index into adata.
     */
    public KeuanganPembayaranDetailFragment newInstance(List<PembayaranData> adata, int pos) {
        KeuanganPembayaranDetailFragment fragment = new KeuanganPembayaranDetailFragment();
        Bundle args = new Bundle();

        List<PembayaranDataDetail> arrayList = adata.get(pos).getDet();
        StringBuilder stringBuilderPost = new StringBuilder();
        StringBuilder stringBuilderNominal = new StringBuilder();
        // Each detail line adds one row to two parallel texts, so row n of the post list lines up
        // with row n of the amounts. For example, code A1 named SPP with amount 500 gives "# [A1]
        // SPP" and "Rp 500".
        for(int i=0; i<arrayList.size(); i++) {
            // The pattern \s+$ trims only trailing whitespace, so any inner spaces in codes and
            // names are kept.
            stringBuilderPost.append("# [").append(arrayList.get(i).getKodePost().replaceAll("\\s+$", "")).append("] ").append(arrayList.get(i).getNamaPost().replaceAll("\\s+$", "")).append("\n");
            stringBuilderNominal.append("Rp ").append(arrayList.get(i).getDetailNominal().replaceAll("\\s+$", "")).append("\n");
        }

        String mhsUnits = adata.get(pos).getUnitFak() + "-" + adata.get(pos).getKelasProdi();

        args.putString("title", adata.get(pos).getNamaTagihan().replaceAll("\\s+$", ""));
        args.putString("tahun_akademik", "" + adata.get(pos).getTahunAkademik());
        args.putString("tanggal_bayar", "" + adata.get(pos).getTanggalBayar());
        // Only the total goes through util.toRpFormat; the detail amounts above are only prefixed
        // with "Rp".
        args.putString("total_nominal", "" + util.toRpFormat(adata.get(pos).getTotalNominal()));
        args.putString("mhs_nama", "" + adata.get(pos).getMahasiswa());
        // Unlike the other fields, \s+ removes every whitespace run here, not just trailing ones.
        // For example, unit "FT " joined with class "TI A" gives "FT -TI A", which becomes
        // "FT-TIA".
        args.putString("mhs_units", mhsUnits.replaceAll("\\s+", ""));
        args.putString("nama_post", stringBuilderPost.toString());
        args.putString("nominal", stringBuilderNominal.toString());

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those written by newInstance. Without arguments every field stays null,
        // and setContent leaves the views empty.
        if (getArguments() != null) {
            strTitle = getArguments().getString("title");
            strTahunAkademik = getArguments().getString("tahun_akademik");
            strTotalPembayaran = getArguments().getString("total_nominal");
            strTanggalbayar = getArguments().getString("tanggal_bayar");
            strMhsName = getArguments().getString("mhs_nama");
            strMhsUnits = getArguments().getString("mhs_units");
            strNamaPost = getArguments().getString("nama_post");
            strNominal = getArguments().getString("nominal");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keuangan_pembayaran_detail, container, false);

        txtTahunAkademik = (TextView) view.findViewById(R.id.tahun_akademik);
        txtTitle = (TextView) view.findViewById(R.id.title);
        txtTanggalBayar = (TextView) view.findViewById(R.id.tanggal_bayar);
        txtTotalPembayaran = (TextView) view.findViewById(R.id.biaya_total);
        txtMhsName = (TextView) view.findViewById(R.id.mhs_name);
        txtMhsUnits = (TextView) view.findViewById(R.id.mhs_units);
        txtNamaPost = (TextView) view.findViewById(R.id.nama_post);
        txtNominal = (TextView) view.findViewById(R.id.detail_nominal);

        //For session data, PAGE 1 is same tab with infaq, PAGE 2 IS another Tab
        sm = new SessionManager(getActivity());
        sm.saveInteger(Constant.PAGE_FRAGMENT, 2);

        // setContent must run after the views above are bound, because it writes straight into
        // them.
        setContent();

        return view;
    }

    public void setContent(){
        txtTitle.setText(strTitle);
        txtTotalPembayaran.setText(strTotalPembayaran);
        txtTanggalBayar.setText(strTanggalbayar);
        txtTahunAkademik.setText(strTahunAkademik);
        txtMhsName.setText(strMhsName);
        txtMhsUnits.setText(strMhsUnits);
        txtNamaPost.setText(strNamaPost);
        txtNominal.setText(strNominal);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws a RuntimeException.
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
        // Clearing the reference drops the link to the activity once the fragment detaches.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
