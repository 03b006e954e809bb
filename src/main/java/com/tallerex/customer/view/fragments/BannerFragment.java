/*
 * Plays one video full screen from a URL given at construction and returns to the previous screen
 * when playback ends, fails or is closed. When its view is created it hides the main activity's
 * bottom menu, starts the VideoView and shows a progress dialog. Once the player is prepared it
 * attaches playback controls and listeners. A video size report closes the dialog, and completion
 * or error close it and go back.
 */
package com.tallerex.customer.view.fragments;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.view.activities.MainActivity;

public class BannerFragment extends Fragment {

    View view;
    /**
     * Stays empty when the no-argument constructor is used, and it is not saved in the instance
     * state.
     */
    String currentVideoUrl="";
    private ProgressDialog gpsPrg;
    private MediaController ctlr;

    public BannerFragment(String currentVideoUrl) {
        this.currentVideoUrl = currentVideoUrl;
    }

    public BannerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_banner, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.bottomMenuVisible(false);
        initView();
    }

    private void initView() {
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        Log.e("videoUrl","videoUrl==>"+currentVideoUrl);
        Uri uri =Uri.parse(currentVideoUrl);
        videoView.setVideoURI(uri);
        Log.e("uri","uri==>"+uri);
        videoView.requestFocus();
        videoView.start();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gpsPrg is assigned a few lines below, before the view can receive a tap, so it
                // is already set when this runs.
                gpsPrg.dismiss();
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        // Set as cancelable, so the user can dismiss it with the back key while playback
        // continues.
        gpsPrg = new ProgressDialog(getActivity());
        gpsPrg.setMessage("");
        gpsPrg.setCancelable(true);
        gpsPrg.show();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {

                // The controls are created only after the player is prepared, and they are
                // anchored to the video view.
                ctlr = new MediaController(getActivity());
                ctlr.setMediaPlayer(videoView);
                videoView.setMediaController(ctlr);
                ctlr.setAnchorView(videoView);
                mediaPlayer.start();
                mediaPlayer
                        .setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                            public void onVideoSizeChanged(
                                    MediaPlayer mediaPlayer,
                                    int arg1, int arg2) {

                                // Runs on each size report: the dialog closes once the video's
                                // dimensions are known, and start() is called again.
                                gpsPrg.dismiss();
                                mediaPlayer.start();

                            }
                        });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When playback ends, this closes the dialog and then leaves the screen
                        // through the main activity's back action.
                        gpsPrg.dismiss();
                        MainActivityContext.getMainActivity().onBackPressed();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        gpsPrg.dismiss();
                        MainActivityContext.getMainActivity().onBackPressed();
                        // Returning true marks the error as handled, so the completion listener
                        // is not called as well.
                        return true;
                    }
                });
            }
        });
    }
}
