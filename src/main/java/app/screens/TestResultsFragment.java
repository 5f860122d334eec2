/*
 * Shows the speed-test reports from the last three months. Loading runs on the listener's worker
 * thread, and the result is posted to the main handler, which hands it to the adapter and hides
 * the spinner. Both posts carry TAG so E() can remove them. The adapter's click handler reads this
 * fragment's results and listener, so this fragment is set as the adapter's listener when the view
 * is created.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.k.a.i;

import app.core.WorkerThread;
import app.dao.DatabaseManager;
import app.network.model.NetworkReport;
import app.results.adapter.TestResultsAdapter;

import com.eldario.wifigenie.R;
import com.eldario.wifigenie.activity.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TestResultsFragment extends i implements TestResultsAdapter.TestResultsListener {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public TestResultsAdapter adapter;
    /**
     * Set from the attached context and cleared in E(); the load checks it before posting to the
     * main thread.
     */
    public ResultsInteractionListener listener;
    /**
     * Null until the load finishes, then the same list the adapter shows, so a tapped row's index
     * matches a report here.
     */
    public List<NetworkReport> results;

    public static final String TAG = "TestResultsFragment";

    public interface ResultsInteractionListener {
        WorkerThread getExecutors();

        MainActivity.UiHandler getMainHandler();

        void onResultSelected(SpeedTestFragment speedTestFragment);
    }

    public TestResultsFragment() {
    }

    @Override
    public void E() {
        // Removing both tagged queues means a load still in progress never updates the list, and
        // clearing listener stops the worker from posting its result.
        F = true;
        if(listener != null){
            listener.getExecutors().handler.removeCallbacksAndMessages(TAG);
            listener.getMainHandler().removeCallbacksAndMessages(TAG);
        }
        listener = null;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        F = true;
        if(listener != null){
            listener.getExecutors().post(() -> {
                try {
                    Log.i(TAG, "fetchTestResultsFromDB: executed");
                    // The window starts three calendar months before now, and its millisecond
                    // value is the query's lower bound.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -3);
                    Date timeFrom = calendar.getTime();
                    results = DatabaseManager.getInstance(L()).getSpeedTestsSince(timeFrom.getTime());
                    if(listener != null){
                        listener.getMainHandler().postAtTime(() -> {
                            // The adapter receives the loaded list itself, so its rows and this
                            // fragment's results stay in step for clicks.
                            adapter.results = results;
                            adapter.a_5.b();

                            progressBar.setVisibility(View.GONE);

                        }, TAG, 0);
                    }
                } catch(IllegalStateException e){
                    Log.e(TAG, "Looks like fragment is destroyed");
                    e.printStackTrace();
                }
            }, TAG);
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.pbTestResults);

        recyclerView = view.findViewById(R.id.rvTestResult);
        LinearLayoutManager layoutManager = new LinearLayoutManager(l());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TestResultsAdapter(new ArrayList<>());
        // The click handler needs this, because it casts the listener back to TestResultsFragment.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_test_results, container, false);
    }

    /**
     * Throws unless the context implements ResultsInteractionListener.
     */
    @Override
    public void a(Context context) {
        super.a(context);
        if (context instanceof ResultsInteractionListener) {
            listener = (ResultsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ConnectedDevicesInteractionListener");
        }
    }
}
