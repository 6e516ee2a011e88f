// Stand-in for com.kofigyan.stateprogressbar.listeners.OnStateItemClickListener (StateProgressBar
// library): told when a state of a StateProgressBar is tapped. The app's listener (CartRequestListener)
// implements no callback, so the callback does nothing unless a listener overrides it.
package com.kofigyan.stateprogressbar.listeners;

import com.kofigyan.stateprogressbar.StateProgressBar;

public interface OnStateItemClickListener {

    /**
     * @param stateNumber    the tapped state, counted from 1
     * @param isCurrentState whether the tapped state is the bar's current state
     */
    default void onStateItemClick(StateProgressBar stateProgressBar, int stateNumber, boolean isCurrentState) {
    }
}
