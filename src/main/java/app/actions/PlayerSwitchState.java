/*
 * A player state step that makes the stored player and view the current ones in the player
 * manager. It reports SETTING_NEW_PLAYER as the state before the step and IDLE as the state after
 * it.
 */
package app.actions;

import app.manager.PlayerManager;
import app.player.PlayerState;
import videoplayer.VideoPlayer;

import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView;

public class PlayerSwitchState extends PlayerState {
    private final VideoPlayer stateMachine;
    private final VideoPlayerView view;
    private final PlayerManager playerManager;
    public PlayerSwitchState(final VideoPlayer stateMachine, final VideoPlayerView view, final PlayerManager playerManager) {
        super(view, playerManager);
        this.stateMachine = stateMachine;
        this.view = view;
        this.playerManager = playerManager;
    }

    /**
     * The argument is not used; the player and view passed to the constructor are the ones that
     * get set.
     */
    @Override
    protected void performAction(VideoPlayerView newView) {
        playerManager.setCurrentPlayer(stateMachine, view);
    }

    @Override
    protected State stateAfter() {
        return State.IDLE;
    }

    @Override
    protected State stateBefore() {
        return State.SETTING_NEW_PLAYER;
    }

    @Override
    public String toString() {
        return PlayerSwitchState.class.getSimpleName() + ", mCurrentPlayer " + view;
    }
}
