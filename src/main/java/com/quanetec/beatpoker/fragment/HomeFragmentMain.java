/*
 * Home tab fragment that inflates the main home layout and wires its buttons to the start screens
 * for the two game tables, settings, the face-to-face flow and login. After the view exists, it
 * asks the auth service whether the user is authenticated and switches between two states: the
 * three game-start buttons, or only the verify button. rootView is set in onCreateView and read by
 * every later lookup, so onViewCreated and the show/hide helpers rely on that order. Both table
 * screens get the seat count from settings under the same extra key.
 */
package com.quanetec.beatpoker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.activity.HomeActivity;
import com.quanetec.beatpoker.activity.SettingsActivity;
import com.quanetec.beatpoker.common.security.AuthProviderHolder;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.settings.SettingsPrefs;
import com.quanetec.beatpoker.shortplay.ShortDeckGameTableActivity;

public class HomeFragmentMain extends Fragment {
    protected View rootView;

    /**
     * The participant count is stored as a string in settings and parsed here. A non-numeric value
     * throws NumberFormatException before the activity starts.
     */
    private void openGameTable(View v){
        Intent intent = new Intent(getActivity(), GameTableActivity.class);
        intent.putExtra("TablePositionCount", Integer.parseInt(SettingsPrefs.getParticipantsCount()));
        startActivity(intent);
    }

    private void openSettings(View v){
        getActivity().startActivity(new Intent(getActivity(),SettingsActivity.class));
    }

    /**
     * This uses the same "TablePositionCount" extra as openGameTable, so both table activities
     * receive the seat count the same way.
     */
    private void openShortDeckGameTable(View v){
        Intent intent = new Intent(getActivity(), ShortDeckGameTableActivity.class);
        intent.putExtra("TablePositionCount", Integer.parseInt(SettingsPrefs.getParticipantsCount()));
        startActivity(intent);
    }

    private void openVerify(View v){
        AuthProviderHolder.getAuth().login(getActivity());
    }


    /**
     * The host activity must be a HomeActivity, or the cast throws ClassCastException. The method
     * is protected so a subclass can route the click elsewhere.
     */
    protected void onFtfButtonClick(View v){
        ((HomeActivity)getActivity()).onFtFBtnClick(v);
    }

    /**
     * This is the locked state and the exact opposite of showGameStartButtons: every start button
     * is GONE and verify is the only way forward.
     */
    protected void hideGameStartButtons() {
        rootView.findViewById(R.id.game_start).setVisibility(View.GONE);
        rootView.findViewById(R.id.game_start_ftf).setVisibility(View.GONE);
        rootView.findViewById(R.id.game_start_short_deck).setVisibility(View.GONE);
        rootView.findViewById(R.id.verify).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in rootView because onViewCreated and both visibility helpers look up
        // their children through it, not through the view parameter.
        rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.game_start).setOnClickListener((v)-> openGameTable(v) );
        rootView.findViewById(R.id.game_start_ftf).setOnClickListener(this::onFtfButtonClick);
        rootView.findViewById(R.id.setting).setOnClickListener((v)-> openSettings(v) );
        rootView.findViewById(R.id.game_start_short_deck).setOnClickListener((v)-> openShortDeckGameTable(v) );
        rootView.findViewById(R.id.verify).setOnClickListener((v) -> openVerify(v));

        // The answer arrives through the callback. A null result, false and onFail all lead to the
        // locked state, so the start buttons appear only on an explicit true.
        AuthProviderHolder.getAuth().checkAuth(getActivity(),new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isAuth) {
                if(isAuth == null || !isAuth.booleanValue()) {
                    hideGameStartButtons();
                } else {
                    showGameStartButtons();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideGameStartButtons();
            }
        });


    }

    protected void showGameStartButtons() {
        rootView.findViewById(R.id.game_start).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.game_start_ftf).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.game_start_short_deck).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.verify).setVisibility(View.GONE);
    }
}
