package com.galvaria.luqmanalhakim;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Only its listener interface is used (AkademikActivity implements it); no screen opens it.
 */
public class PresensiFragment extends Fragment {
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
