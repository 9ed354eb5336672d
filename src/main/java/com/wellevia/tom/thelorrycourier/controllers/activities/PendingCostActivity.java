/*
 * Lists the pending costs stored in the local cost database, with a swipe to refresh. The list
 * comes from an observed query: each change replaces the adapter's data and hides both progress
 * indicators. Each swipe adds another observer to that query.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.db.CostDatabase;
import com.wellevia.tom.thelorrycourier.db.CostEntity;
import com.wellevia.tom.thelorrycourier.mvp.recycler.PendingCostAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PendingCostActivity extends AppCompatActivity {
    PendingCostAdapter adapter;
    private CostDatabase costDb;

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields can't be private and are null before
     * that call.
     */
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_pending_cost_);
        ButterKnife.bind (this);

        Toolbar toolbar = findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        toolbar.setTitle (getString (R.string.title_pending_cost));
        toolbar.setNavigationOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                finish ();
            }
        });

        swipeRefreshLayout.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh () {
                loadListFromDb ();
            }
        });

        costDb = CostDatabase.getInstance (this);

        rv.setHasFixedSize (true);
        rv.setLayoutManager (new LinearLayoutManager (this));
        rv.setItemAnimator (new DefaultItemAnimator ());
        // Starts empty; the first query result fills it.
        adapter = new PendingCostAdapter (new ArrayList<CostEntity> (), this);
        rv.setAdapter (adapter);

        loadListFromDb ();
    }

    private void loadListFromDb () {
        toggleWait (true);
        Timber.d ("loadListFromDb");
        if (costDb != null) {
            // The observer is tied to this activity's lifecycle, so it is removed when the
            // activity is destroyed.
            costDb.costDao ().getCostList ().observe (this, new Observer<List<CostEntity>> () {
                @Override
                public void onChanged (List<CostEntity> costs) {
                    adapter.setList (costs);
                    toggleWait (false);
                }
            });
        }
    }

    /**
     * true shows the progress bar. false hides it and also stops the swipe-refresh spinner.
     */
    private void toggleWait (boolean toggle) {
        if (toggle) {
            progressBar.setVisibility (View.VISIBLE);
        } else {
            swipeRefreshLayout.setRefreshing (false);
            progressBar.setVisibility (View.GONE);
        }
    }

    public void addDummyCounter (CostEntity costEntity) {
    }
}
