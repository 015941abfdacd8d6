/*
 * Hosts one finance fragment per launch, chosen by the NAME_FRAGMENT string extra that
 * KeuanganFragment puts on the intent. onCreate sets up the toolbar, then launchFragment sets the
 * title and hands the chosen fragment to util.moveFragment. The activity implements every listener
 * its fragments check for at attach time, with empty bodies, so those fragments can attach here.
 * Back closes the activity when the session's PAGE_FRAGMENT value is 1 and otherwise uses the
 * default behaviour.
 */
package com.galvaria.luqmanalhakim;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.dummy.DummyContent;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

public class KeuanganActivity extends AppCompatActivity implements
        KeuanganPembayaranListFragment.OnListFragmentInteractionListener,
        KeuanganPembayaranDetailFragment.OnFragmentInteractionListener,
        KeuanganTagihanListFragment.OnListFragmentInteractionListener,
        KeuanganTagihanDetailFragment.OnFragmentInteractionListener,
        KeuanganSaldoFragment.OnFragmentInteractionListener,
        KeuanganInfaqFragment.OnFragmentInteractionListener,
        KeuanganUangSakuFragment.OnFragmentInteractionListener,
        KeuanganLihatTransUangSakuFragment.OnListFragmentInteractionListener,
        KeuanganWakafFragment.OnFragmentInteractionListener{
    TextView toolbarTitle;
    SessionManager sm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keuangan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        sm = new SessionManager(KeuanganActivity.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        launchFragment();
    }

    /**
     * The intent must carry a NAME_FRAGMENT extra: a missing one makes the String switch throw
     * NullPointerException. A value that matches no case sets neither title nor fragment. Example:
     * "saldo" sets the title to "Saldo" and shows a new KeuanganSaldoFragment.
     */
    public void launchFragment(){
        switch(getIntent().getStringExtra(Constant.NAME_FRAGMENT)){
            case "pembayaran":
                toolbarTitle.setText("Pembayaran");
                new util().moveFragment(KeuanganActivity.this, KeuanganPembayaranListFragment.newInstance(1));
                break;
            case "tagihan":
                toolbarTitle.setText("Tagihan");
                new util().moveFragment(KeuanganActivity.this, KeuanganTagihanListFragment.newInstance(1));
                break;
            case "saldo":
                toolbarTitle.setText("Saldo");
                new util().moveFragment(KeuanganActivity.this, new KeuanganSaldoFragment());
                break;
            case "infaq":
                toolbarTitle.setText("Infaq");
                new util().moveFragment(KeuanganActivity.this, new KeuanganInfaqFragment());
                break;
            case "wakaf":
                toolbarTitle.setText("Wakaf");
                new util().moveFragment(KeuanganActivity.this, new KeuanganWakafFragment());
                break;
            case "lihattransuangsaku":
                toolbarTitle.setText("Transaksi Uang Saku");
                new util().moveFragment(KeuanganActivity.this, new KeuanganLihatTransUangSakuFragment());
                break;
            case "uangsaku":
                toolbarTitle.setText("Uang Saku");
                new util().moveFragment(KeuanganActivity.this, new KeuanganUangSakuFragment());
                break;
        }
    }

    /**
     * Present only so the fragments' attach checks pass; interactions are ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Empty for the same reason: it satisfies the list fragments' listener requirement.
     */
    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {

    }

    /**
     * PAGE_FRAGMENT is read from the shared session, so whichever screen last stored 1 there makes
     * back close this activity at once.
     */
    @Override
    public void onBackPressed() {
        if(SessionManager.getInteger(Constant.PAGE_FRAGMENT) == 1){
            finish();
        }else{
            super.onBackPressed();
        }
    }
}
