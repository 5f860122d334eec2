/*
 * Renders saved network reports as cards that show the report time and three quality labels
 * derived from the report's app-experience scores. onBindViewHolder formats the timestamp, turns
 * the video score into a resolution label, and turns the voice and gaming scores into a shared
 * four-step rating through qualityLabel. A tap on a card goes through the view holder, which
 * treats listener as the owning TestResultsFragment. It takes the report at the tapped row from
 * that fragment's results list and hands a new SpeedTestFragment for it to the fragment's own
 * listener.
 */
package app.results.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.network.model.AppExperience;
import app.network.model.NetworkReport;
import app.screens.SpeedTestFragment;
import app.screens.TestResultsFragment;

import com.google.android.material.card.MaterialCardView;
import com.eldario.wifigenie.R;

import java.util.List;

public class TestResultsAdapter extends RecyclerView.Adapter {

    public List<NetworkReport> results;
    public TestResultsListener listener;

    /**
     * Declares no methods; the click handler casts whatever is stored in listener to
     * TestResultsFragment, so any other implementer fails with a ClassCastException.
     */
    public interface TestResultsListener {}

    public TestResultsAdapter(List<NetworkReport> results){
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_test_results_list_item, parent, false);
        return new ResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ResultViewHolder resultViewHolder = (ResultViewHolder)holder;

        NetworkReport report = results.get(position);

        // The pattern puts the day on one line and the time below it.
        String formattedTimeStamp = DateFormat.format("dd-MM-yyyy\nHH:mm:ss", report.getTimestamp()).toString();
        resultViewHolder.dateView.setText(formattedTimeStamp);

        AppExperience appExperience = report.getApp_experience();

        if(appExperience != null){

            String videoStreamingQuality = appExperience.getVideo_streaming_qui();
            // Scores arrive as strings and are parsed to integers before being bucketed.
            int streamingValue = Integer.parseInt(videoStreamingQuality);
            // Buckets are checked from the top down: 100 is 4K, 75 to 99 full HD, 50 to 74 HD, and
            // 25 to 49 SD; anything lower keeps this low-quality default, so for example 60 shows
            // HD.
            int hdStatus = R.string.low_quality;
            if(streamingValue == 100){
                hdStatus = R.string.four_k_quality;
            }else if(streamingValue >= 75){
                hdStatus = R.string.full_hd_quality;
            }else if(streamingValue >= 50){
                hdStatus = R.string.hd_quality;
            }else if(streamingValue >= 25){
                hdStatus = R.string.sd_quality;
            }

            String qualityValue = resultViewHolder.videoView.getContext().getString(hdStatus);
            resultViewHolder.videoView.setText(qualityValue);

            resultViewHolder.voiceView.setText(qualityLabel(Integer.parseInt(appExperience.getVoice_call_qui()),resultViewHolder.voiceView.getContext()));
            resultViewHolder.gamingView.setText(qualityLabel(Integer.parseInt(appExperience.getGaming_qui()),resultViewHolder.gamingView.getContext()));

        }else{
            // Without app-experience data all three labels say not available, so a recycled row
            // never keeps the values of an earlier report.
            resultViewHolder.videoView.setText(resultViewHolder.videoView.getContext().getString(R.string.not_available));
            resultViewHolder.voiceView.setText(resultViewHolder.voiceView.getContext().getString(R.string.not_available));
            resultViewHolder.gamingView.setText(resultViewHolder.gamingView.getContext().getString(R.string.not_available));
        }

    }

    /**
     * Uses the video thresholds without the 25 step: 100 is excellent, 75 to 99 good, 50 to 74
     * average and anything below 50 poor, so a voice score of 80 reads good.
     */
    public final String qualityLabel(int value, Context context){
        return context.getString(value == 100 ? R.string.excellent_quality : value >= 75 ? R.string.good_quality : value >= 50 ? R.string.average_quality : R.string.poor_quality);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView dateView, videoView, voiceView, gamingView;
        public MaterialCardView card;

        public ResultViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardTestResultsItemRoot);
            dateView = itemView.findViewById(R.id.tvTestResultDate);
            videoView = itemView.findViewById(R.id.tvVideoStreamingQuality);
            voiceView = itemView.findViewById(R.id.tvVoiceCallQuality);
            gamingView = itemView.findViewById(R.id.tvGamingQuality);

            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // The report is taken from the fragment's results, which is the same list the
                // adapter was given after loading, so the row index matches.
                int adapterPosition = c();
                TestResultsFragment fragment = (TestResultsFragment) listener;
                if(fragment.listener != null){
                    SpeedTestFragment speedTestFragment = SpeedTestFragment.newInstance(true, fragment.results.get(adapterPosition));
                    fragment.listener.onResultSelected(speedTestFragment);
                }
            }
        }
    }
}
