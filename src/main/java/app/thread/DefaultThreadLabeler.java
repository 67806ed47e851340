/*
 * Labels a thread by its name; a thread named main gives "Thread: main".
 */
package app.thread;

public class DefaultThreadLabeler implements ThreadLabeler {
    @Override
    public String label(Thread thread) {
        return "Thread: " + thread.getName();
    }
}
