/*
 * Hosts the home screen. Each of three buttons swaps a new section fragment into frame_container
 * and sets the matching toolbar title, and the toolbar menu starts EditPasswordActivity. The
 * Akademik section is shown on first creation only; after recreation the fragment manager restores
 * what was showing. The activity implements its fragments' listener interfaces with empty
 * callbacks.
 */
package com.galvaria.luqmanalhakim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.dummy.DummyContent;

/**
 * The home screen after login: the academic, finance and notification sections, and the way to
 * Edit Password in the toolbar menu.
 */
public class MainActivity extends AppCompatActivity implements
        AkademikFragment.OnFragmentInteractionListener,
        KeuanganFragment.OnFragmentInteractionListener,
        NotificationListFragment.OnListFragmentInteractionListener {
    /**
     * Written by showSection each time a section is swapped in.
     */
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The built-in title is turned off so that only toolbarTitle shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        findViewById(R.id.btn_menu_akademik).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSection("Akademik", new AkademikFragment());
            }
        });
        findViewById(R.id.btn_menu_keuangan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSection("Keuangan", new KeuanganFragment());
            }
        });
        findViewById(R.id.btn_menu_notifikasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification section is built through newInstance with an argument, while
                // the other two use plain constructors.
                showSection("Notifikasi", NotificationListFragment.newInstance(1));
            }
        });

        // Fresh start only: after a configuration change the FragmentManager restores the current
        // fragment, and adding one here would replace it.
        if (savedInstanceState == null) {
            showSection("Akademik", new AkademikFragment());
        }
    }

    private void showSection(String title, Fragment fragment) {
        toolbarTitle.setText(title);
        // replace removes whatever fragment is in frame_container, and there is no addToBackStack,
        // so Back leaves the activity instead of returning to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the edit-password item is handled here; other items fall through to the superclass.
        if (item.getItemId() == R.id.action_edit_password) {
            startActivity(new Intent(this, EditPasswordActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty: present only to satisfy the fragment listener interfaces.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {

    }
}
