/*
 * A Labeler specialised to Thread, producing a label for a given thread.
 */
package app.thread;

import app.label.Labeler;

public interface ThreadLabeler extends Labeler<Thread> {
}
