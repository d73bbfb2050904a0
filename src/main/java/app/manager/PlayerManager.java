package app.manager;

import app.player.PlayerState;
import videoplayer.VideoPlayer;

import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView;

/** Keeps the player and view playing now and the state the player steps leave it in. */
public class PlayerManager {
    private VideoPlayer currentPlayer;
    private VideoPlayerView currentView;
    private PlayerState.State state = PlayerState.State.IDLE;

    public void setCurrentPlayer(VideoPlayer player, VideoPlayerView view) {
        currentPlayer = player;
        currentView = view;
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public VideoPlayerView getCurrentView() {
        return currentView;
    }

    public PlayerState.State getState() {
        return state;
    }

    public void setState(PlayerState.State state) {
        this.state = state;
    }
}
