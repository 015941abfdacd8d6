/*
 * Lists notifications for the logged-in user in a RecyclerView. On every view creation it writes 1
 * to the session under PAGE_FRAGMENT and immediately requests the list. The request goes to the
 * second API base URL with a token-api header, a Base64 app-name, unit and class parameter, and
 * the username. The results are bound through AdapterNotification, which also receives the host's
 * listener. An empty list or any error shows the info layout instead. The host must implement
 * OnListFragmentInteractionListener, or onAttach throws.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Adapters.AdapterNotification;
import com.galvaria.luqmanalhakim.Models.Notification;
import com.galvaria.luqmanalhakim.dummy.DummyContent;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListFragment extends Fragment {

    /**
     * Key under which newInstance stores the column count in the arguments bundle.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    LinearLayout loadingField;
    LinearLayout infoField;
    TextView infoTxt;
    RecyclerView recyclerView;

    private OnListFragmentInteractionListener mListener;

    SessionManager sm;

    public NotificationListFragment() {
    }

    @SuppressWarnings("unused")
    public static NotificationListFragment newInstance(int columnCount) {
        NotificationListFragment fragment = new NotificationListFragment();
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
        View view = inflater.inflate(R.layout.fragment_item_list_notification, container, false);

        sm = new SessionManager(getActivity());
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        // A RecyclerView shows nothing without a layout manager, so this is set before any adapter
        // arrives from the request.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Because this runs in onCreateView, the list is fetched again each time the view is
        // rebuilt, for example when returning from the back stack.
        requestNotification();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is passed to AdapterNotification, so only hosts that implement it can
        // attach.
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
        // Cleared on detach so the adapter is not given a stale activity by later requests.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    public void requestNotification() {
        // The list stays hidden until a non-empty response arrives.
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Map<String, String> headers = new HashMap<>();
        headers.put("token-api", Constant.TOKEN_API);
        // For example, app name "App", unit "SMP" and class "7A" give "App|SMP|7A", which is
        // Base64 encoded with NO_WRAP so it has no line breaks.
        String params = util.getAppName(getActivity()) + "|" + SessionManager.getString(Constant.MHS_UNIT) + "|" + SessionManager.getString(Constant.MHS_CLASS);
        String encode = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        // This switches the shared ServiceGenerator base URL; the login and payment screens set it
        // back to app_ws_url before their own calls.
        ServiceGenerator.changeApiBaseUrl(Constant.API_BASE_URL_SECOND);
        Interfaces apiClient = ServiceGenerator.createService(Interfaces.class);
        Call<List<Notification>> call = apiClient.getNotification(headers, encode , SessionManager.getString(Constant.USERNAME));
        call.enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                if (response.isSuccessful()) {
                    List<Notification> body = response.body();
                    // The adapter is set before the size check, so even an empty list replaces any
                    // earlier adapter.
                    recyclerView.setAdapter(new AdapterNotification(body, mListener));

                    // For an empty list the RecyclerView stays hidden and only the info text is
                    // shown.
                    if (body.size() == 0) {
                        infoField.setVisibility(View.VISIBLE);
                        infoTxt.setText("Tidak Ada data");
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-2xx reply shows its HTTP status code in the info text, for example
                    // "error : 404".
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("error : " + response.code());
                }
                // Runs after both the success and the HTTP-error branches.
                loadingField.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Notification>> call, Throwable t) {
                // Network or conversion failures show the throwable's message in the info layout.
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText(t.getMessage());
            }
        });
    }
}
