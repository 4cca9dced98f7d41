/*
 * Sets up the main screen: a toolbar wired to a side drawer, a bottom navigation that puts a new
 * section fragment into fragment_container for each selected item, and a drawer list that works
 * through that same bottom navigation. Drawer rows select bottom items by position, so the drawer
 * and the bottom bar always agree on the shown section, and the last drawer row starts the search
 * screen. The navigation listener must be in place before the first setSelectedItemId call,
 * because that call is what shows the Home fragment. The end of onCreate starts the shared ads and
 * schedules a repeating alarm aimed at MyBroadcastReceiver.
 */
package com.welromex.hindisongschords.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welromex.hindisongschords.MyBroadcastReceiver;
import com.welromex.hindisongschords.R;
import com.welromex.hindisongschords.adapters.BottomNavigationViewHelper;
import com.welromex.hindisongschords.fragments.FragmentAtoZ;
import com.welromex.hindisongschords.fragments.FragmentHome;
import com.welromex.hindisongschords.fragments.FragmentOld;
import com.welromex.hindisongschords.fragments.FragmentSave;
import com.welromex.hindisongschords.fragments.FragmentUpdate;
import com.welromex.hindisongschords.tools.AdManager;
import com.welromex.hindisongschords.tools.DrawerCustomAdapter;
import com.welromex.hindisongschords.tools.VideoAdManager;

/**
 * Main screen: the song sections in a bottom navigation and a drawer, the ads the other screens
 * share, and the daily reminder alarm.
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private BottomNavigationView bottomNavigationView;

    /**
     * drawerTitles and drawerIcons are parallel arrays, so index i of each makes drawer row i. The
     * titles must follow the bottom menu's item order, because a tap on row i selects menu item i.
     */
    private String[] drawerTitles = {"Home", "New", "Old", "A-Z", "Saved", "Search"};
    private int[] drawerIcons = {R.drawable.ic_home, R.drawable.ic_new, R.drawable.ic_old,
            R.drawable.ic_atoz, R.drawable.ic_saved, R.drawable.ic_search};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // Passing the toolbar puts the drawer indicator on it. syncState then matches that
        // indicator to the drawer's current open or closed state, including after a restore.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment;
                // Any id not listed, nav_home included, falls through to default and shows Home.
                switch (item.getItemId()) {
                    case R.id.nav_new:
                        fragment = new FragmentUpdate();
                        break;
                    case R.id.nav_old:
                        fragment = new FragmentOld();
                        break;
                    case R.id.nav_atoz:
                        fragment = new FragmentAtoZ();
                        break;
                    case R.id.nav_saved:
                        fragment = new FragmentSave();
                        break;
                    default:
                        fragment = new FragmentHome();
                }
                // replace with no back stack entry means Back does not step through earlier
                // sections. Each selection builds a new fragment instead of reusing the old one.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment).commit();
                // Returning true lets the bottom view mark the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the fragment that was shown, so Home is
        // chosen only on first creation. setSelectedItemId calls the listener above, which does
        // the fragment swap.
        if (savedInstanceState == null) {
            bottomNavigationView.setSelectedItemId(R.id.nav_home);
        }

        ListView drawerList = findViewById(R.id.drawer_list);
        drawerList.setAdapter(new DrawerCustomAdapter(this, drawerTitles, drawerIcons));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first five rows match the bottom items in order; the last opens search.
                if (position < bottomNavigationView.getMenu().size()) {
                    // Going through the bottom view, instead of replacing the fragment here, keeps
                    // the highlighted item and the section in step. For example, drawer row 2
                    // selects menu item 2, and its id picks the fragment in the switch above.
                    bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(position).getItemId());
                } else {
                    startActivity(new Intent(MainActivity.this, SearchableActivity.class));
                }
                // Runs in both branches, so the drawer closes whether a section or the search
                // screen was chosen.
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        new AdManager().createAd(this);
        VideoAdManager videoAdManager = VideoAdManager.getInstance();
        // initAd comes before loadAd, in this order, on the single shared instance.
        videoAdManager.initAd(this);
        videoAdManager.loadAd(this);

        // Daily reminder: MyBroadcastReceiver posts a random song once a day.
        Intent reminderIntent = new Intent(this, MyBroadcastReceiver.class);
        // Request code 0 with the same explicit intent gives the same PendingIntent on every
        // onCreate. FLAG_UPDATE_CURRENT updates it, and the alarm set below replaces the earlier
        // one instead of adding a second.
        PendingIntent reminderPendingIntent = PendingIntent.getBroadcast(this, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first run is one day after now, then one runs each day. RTC_WAKEUP can wake the
        // device, and inexact repeating lets the system batch the delivery time.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminderPendingIntent);
    }
}
