/*
 * Starts a named thread that runs its own Looper. The constructor blocks until that Looper exists,
 * so getLooper never returns null afterwards.
 */
package cn.dordelio.assistant.utils;

import android.os.Looper;

public class WorkerThread implements Runnable {
    public static final String THREAD_NAME = "Worker";
    private Looper looper;
    private final Object lock = new Object();


    public WorkerThread(String name) {
        Thread thread = new Thread(null, this, name);
        thread.setPriority(Thread.NORM_PRIORITY);
        // Wait until looper initialized. It will notify when the initialization is done.

        thread.start();
        synchronized (lock) {
            while (looper == null) {
                try {
                    // Interrupts are swallowed and the wait repeats, so construction always waits
                    // for the looper.
                    lock.wait();
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    public Looper getLooper() {
        return looper;
    }

    public void quit() {
        looper.quit();
    }

    @Override
    public void run() {
        synchronized (lock) {
            Looper.prepare();
            looper = Looper.myLooper();
            lock.notifyAll();
        }
        // Runs outside the lock so the waiting constructor can reacquire it. loop() returns only
        // after quit().
        Looper.loop();
    }
}
