package app.player;

import app.manager.PlayerManager;

import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView;

/** One player step for the action queue: the manager is in stateBefore while it runs and in stateAfter once done. */
public abstract class PlayerState implements Action {
    public enum State { IDLE, SETTING_NEW_PLAYER }

    private final VideoPlayerView view;
    private final PlayerManager playerManager;

    protected PlayerState(VideoPlayerView view, PlayerManager playerManager) {
        this.view = view;
        this.playerManager = playerManager;
    }

    @Override
    public void prepare() {
        playerManager.setState(stateBefore());
    }

    @Override
    public void execute() {
        performAction(view);
    }

    @Override
    public void finish() {
        playerManager.setState(stateAfter());
    }

    protected abstract void performAction(VideoPlayerView newView);

    protected abstract State stateAfter();

    protected abstract State stateBefore();
}
