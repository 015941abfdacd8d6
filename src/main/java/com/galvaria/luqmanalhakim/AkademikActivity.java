/*
 * Shows one academic list screen, chosen by a string extra in the intent that starts it. onCreate
 * inflates the layout, hides the built-in toolbar title in favour of a custom TextView, adds a
 * back arrow, then calls launchFragment. launchFragment reads the extra, sets the title text and
 * passes a new list fragment (column count 1) to util.moveFragment. The activity implements the
 * interaction listener interfaces of the fragments it can show, with empty bodies. Back navigation
 * checks the shared integer PAGE_FRAGMENT, which the list fragments set to 1 when their view is
 * created.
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

public class AkademikActivity extends AppCompatActivity implements PresensiFragment.OnFragmentInteractionListener, AkademikRaportListFragment.OnListFragmentInteractionListener, AkademikRaportDetailFragment.OnFragmentInteractionListener, AkademikCatatanWaliKelasListFragment.OnListFragmentInteractionListener, AkademikPrestasiListFragment.OnListFragmentInteractionListener, AkademikSetoranBacaanListFragment.OnListFragmentInteractionListener, AkademikMurajaahListFragment.OnListFragmentInteractionListener, AkademikSkorPelanggaranListFragment.OnListFragmentInteractionListener, AkademikBukuPenghubungListFragment.OnListFragmentInteractionListener, AkademikBukuPenghubungDetailFragment.OnFragmentInteractionListener, AkademikTugasListFragment.OnListFragmentInteractionListener, AkademikJadwalListFragment.OnListFragmentInteractionListener, AkademikPelanggaranListFragment.OnListFragmentInteractionListener {
    SessionManager sm;
    TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akademik);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        sm = new SessionManager(this);
        setSupportActionBar(toolbar);

        // The default title is hidden so that only the text written into toolbarTitle by
        // launchFragment appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp);
        // The arrow calls onBackPressed, so the toolbar arrow and the system back key go through
        // the same PAGE_FRAGMENT check.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This must run after toolbarTitle is looked up, because every branch writes the title.
        launchFragment();
    }
    public void launchFragment() {
        // The extra must be present, because a switch on a null String throws
        // NullPointerException. A value that matches no case leaves the title untouched and adds
        // no fragment.
        String s = getIntent().getStringExtra(Constant.NAME_FRAGMENT);
        // The keys here are the same strings that AkademikFragment.moveActivity puts into the
        // NAME_FRAGMENT extra. Each of its ten keys has a case here.
        switch (s) {
            case "raport":
                toolbarTitle.setText("Raport");
                new util().moveFragment(this, AkademikRaportListFragment.newInstance(1));
                break;
            case "catatan":
                toolbarTitle.setText("Catatan Wali Kelas");
                new util().moveFragment(this, AkademikCatatanWaliKelasListFragment.newInstance(1));
                break;
            case "prestasi":
                toolbarTitle.setText("Prestasi");
                new util().moveFragment(this, AkademikPrestasiListFragment.newInstance(1));
                break;
            case "pelanggaran":
                toolbarTitle.setText("Pelanggaran");
                new util().moveFragment(this, AkademikPelanggaranListFragment.newInstance(1));
                break;
            case "setoranbacaan":
                toolbarTitle.setText("Setoran Bacaan");
                new util().moveFragment(this, AkademikSetoranBacaanListFragment.newInstance(1));
                break;
            case "skorpelanggaran":
                toolbarTitle.setText("Skor Pelanggaran");
                new util().moveFragment(this, AkademikSkorPelanggaranListFragment.newInstance(1));
                break;
            case "murajaah":
                toolbarTitle.setText("Murajaah");
                new util().moveFragment(this, AkademikMurajaahListFragment.newInstance(1));
                break;
            case "bukupenghubung":
                toolbarTitle.setText("Teacher Comments");
                new util().moveFragment(this, AkademikBukuPenghubungListFragment.newInstance(1));
                break;
            case "tugas":
                toolbarTitle.setText("Tugas");
                new util().moveFragment(this, AkademikTugasListFragment.newInstance(1));
                break;
            case "lihatjadwal":
                toolbarTitle.setText("Lihat Jadwal");
                new util().moveFragment(this, AkademikJadwalListFragment.newInstance(1));
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Each implemented list interface that declares this same signature is satisfied by this one
     * method.
     */
    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
        
    }
    @Override
    public void onBackPressed() {
        // The list fragments store 1 under PAGE_FRAGMENT in onCreateView. When it reads 1, back
        // closes the activity instead of popping a fragment transaction. Any other stored value
        // falls through to the default back handling.
        if (SessionManager.getInteger(Constant.PAGE_FRAGMENT) == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
