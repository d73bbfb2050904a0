/*
 * Wraps one reentrant lock and a single condition made from it, so waiting and signalling always
 * pair with that lock. Each method takes a key string but acts on the shared lock alone.
 */
package app.actions;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class LockHolder {
    private final ReentrantLock reentrantLock;
    private final Condition condition;

    public LockHolder() {
        this.reentrantLock = new ReentrantLock();
        this.condition = this.reentrantLock.newCondition();
    }

    // The access key is accepted but not checked.
    public boolean isHeld(String lockAccessKey) {
        return reentrantLock.isHeldByCurrentThread();
    }

    public void lock(String lockAccessKey) {
        reentrantLock.lock();
    }

    public void signal(String lockAccessKey) {
        this.condition.signal();
    }

    public void unlock(String lockAccessKey) {
        reentrantLock.unlock();
    }

    public void await(final String lockAccessKey) throws InterruptedException {
        // Releases the lock while waiting and holds it again before returning, so the caller must
        // hold it first.
        this.condition.await();
    }
}
