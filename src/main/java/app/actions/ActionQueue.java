/*
 * Runs queued actions one at a time on a single background thread that the constructor starts.
 * enqueue and enqueueAll append under a shared lock and signal the worker, which waits on that
 * lock's condition while the queue is empty. Each polled action goes through prepare, execute and
 * finish in that order, and only prepare and finish run under the lock. Code that must see or
 * change the queue between actions calls acquire, then clearLocked, then release.
 */
package app.actions;

import app.player.Action;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActionQueue {
    private static final String lockKey = "a";
    private final Queue<Action> queue;
    private final LockHolder lock;
    private Action current;
    /**
     * Starts false, and the worker loop repeats while it reads false.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    public ActionQueue() {
        this.queue = new ConcurrentLinkedQueue<>();
        this.lock = new LockHolder();
        final Runnable externalRunner = new Runnable() {
            @Override
            public void run() {
                // Each action is prepared and finished under the lock, but executed outside it.
                do {
                    getLock(ActionQueue.this).lock(getLockKey());
                    // A loop rather than a single check, so a wakeup that finds the queue empty
                    // waits again.
                    while (getQueue(ActionQueue.this).isEmpty()) {
                        try {
                            getLock(ActionQueue.this).await(getLockKey());
                        } catch (InterruptedException e) {
                            // An interrupt ends the worker with this exception, so no later action
                            // runs.
                            throw new RuntimeException("InterruptedException");
                        }
                    }
                    ActionQueue.this.setCurrent(ActionQueue.this, (Action) getQueue(ActionQueue.this).poll());
                    getCurrent(ActionQueue.this).prepare();
                    // The lock is released before execute so callers of enqueue or acquire are not
                    // blocked while an action runs.
                    getLock(ActionQueue.this).unlock(getLockKey());
                    getCurrent(ActionQueue.this).execute();
                    getLock(ActionQueue.this).lock(getLockKey());
                    getCurrent(ActionQueue.this).finish();
                    getLock(ActionQueue.this).unlock(getLockKey());
                } while (!getRunning(ActionQueue.this).get());
            }
        };
        Executors.newSingleThreadExecutor().execute(externalRunner);
    }
    static Action getCurrent(ActionQueue actionQueue) {
        return actionQueue.current;
    }
    static Queue getQueue(ActionQueue actionQueue) {
        return actionQueue.queue;
    }
    static LockHolder getLock(ActionQueue actionQueue) {
        return actionQueue.lock;
    }
    static AtomicBoolean getRunning(ActionQueue actionQueue) {
        return actionQueue.running;
    }
    static void setCurrent(ActionQueue actionQueue, Action action) {
        actionQueue.current = action;
    }
    static String getLockKey() {
        return lockKey;
    }
    public void enqueue(Action action) {
        lock.lock(lockKey);
        queue.add(action);
        // A ReentrantLock condition may only be signalled while its lock is held, so this sits
        // between lock and unlock.
        lock.signal(lockKey);
        lock.unlock(lockKey);
    }
    public void enqueueAll(final List<? extends Action> actions) {
        lock.lock(lockKey);
        queue.addAll(actions);
        lock.signal(lockKey);
        lock.unlock(lockKey);
    }
    public void clearLocked(String lockAccessKey) {
        // Throws unless the calling thread holds the lock, which it takes through acquire.
        if(!lock.isHeld(lockAccessKey)) {
            throw new RuntimeException("cannot perform action, you are not holding a lock");
        }
        queue.clear();
    }
    public void acquire(String lockAccessKey) {
        lock.lock(lockAccessKey);
    }
    public void release(String lockAccessKey) {
        lock.unlock(lockAccessKey);
    }
}
