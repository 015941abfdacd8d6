/*
 * Loads the logged-in user's bills from the web service and lists them in a RecyclerView.
 * onCreateView finds the views, records page index 1 in the session and calls requestTagihan.
 * requestTagihan shows the loading panel and sends a BILL_REQUEST token with the session username
 * and school code. On reply it either fills the list through AdapterTagihan or shows a message in
 * the info panel. The attached activity must implement OnListFragmentInteractionListener, and it
 * is passed to the adapter along with the bill data.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Adapters.AdapterTagihan;
import com.galvaria.luqmanalhakim.Models.Tagihan;
import com.galvaria.luqmanalhakim.dummy.DummyContent;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class KeuanganTagihanListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    SessionManager sm;
    RecyclerView recyclerView;
    LinearLayout loadingField, infoField;
    TextView infoTxt;
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public KeuanganTagihanListFragment() {
    }

    /**
     * Puts the column count into the arguments under the key column-count.
     */
    @SuppressWarnings("unused")
    public static KeuanganTagihanListFragment newInstance(int columnCount) {
        KeuanganTagihanListFragment fragment = new KeuanganTagihanListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keuangan_tagihan_list, container, false);

        sm = new SessionManager(getActivity());
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Items are laid out as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);

        // The request is sent each time the view is created, so every new view reloads the bills
        // from the service.
        requestTagihan();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the list listener makes attachment fail at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Hides the list and shows the loading panel until a reply arrives. Each outcome hides the
     * loader again, and only the success path makes the list visible.
     */
    public void requestTagihan() {
        loadingField.setVisibility(LinearLayout.VISIBLE);
        recyclerView.setVisibility(RecyclerView.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.BILL_REQUEST);
        claims.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));
        claims.put(Constant.KODE_SEKOLAH, SessionManager.getString(Constant.KODE_SEKOLAH));

        // The claims are packed into a token string by the Jwt helper, and that string is the
        // whole request argument.
        String strJwt = Jwt.createJWT("0", claims, 0);
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces interfaceAPI = ServiceGenerator.createService(Interfaces.class);
        Call<Tagihan> callTagihan = interfaceAPI.getTagihan(strJwt);
        callTagihan.enqueue(new Callback<Tagihan>() {
            @Override
            public void onResponse(Call<Tagihan> call, Response<Tagihan> response) {
                if (response.isSuccessful()) {
                    // Code 1 means the bill data is usable. The adapter gets the datas list and
                    // the listener held since onAttach, which is null once the fragment has been
                    // detached.
                    if (response.body().getKodeRespon() == 1) {
                        loadingField.setVisibility(LinearLayout.GONE);
                        recyclerView.setVisibility(RecyclerView.VISIBLE);
                        recyclerView.setAdapter(new AdapterTagihan(response.body().getDatas(), mListener));
                    } else {
                        loadingField.setVisibility(LinearLayout.GONE);
                        infoField.setVisibility(LinearLayout.VISIBLE);
                        infoTxt.setText(response.body().getPesanRespon());
                    }
                } else {
                    loadingField.setVisibility(LinearLayout.GONE);
                    infoField.setVisibility(LinearLayout.VISIBLE);
                    // A non-2xx HTTP status is shown by its numeric code, for example "error :
                    // 404".
                    infoTxt.setText("error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Tagihan> call, Throwable t) {
                loadingField.setVisibility(LinearLayout.GONE);
                infoField.setVisibility(LinearLayout.VISIBLE);
                // Network or conversion failures show the throwable's message in the info panel
                // and also log it under the tag error.
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Callback the host activity must provide. Its parameter is a DummyContent item.
         */
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
