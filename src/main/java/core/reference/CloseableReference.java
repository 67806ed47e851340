/*
 * Reference-counted handle for a value that must be released, built on a shared reference. The
 * static factories wrap a value with a releaser and a leak handler, optionally capturing a stack
 * trace. createInstance then picks the concrete handle: for Bitmap or BitmapHolder values the
 * static mode selects a finalizer, shared or no-op handle, and every other value gets the default
 * one. Each handle keeps its own closed flag under its lock; clones give more handles on the same
 * value, and close passes the last step to the shared reference.
 */
package core.reference;

import android.graphics.Bitmap;

import com.facebook.common.references.SharedReference;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CloseableReference<T> implements Cloneable, Closeable {
  private static Class<CloseableReference> logClass = CloseableReference.class;

  /**
   * Guarded by this object's lock; this class's close only ever turns it from false to true.
   */
  protected boolean closed = false;

  protected final SharedReference<T> sharedReference;
  /**
   * Stack captured at creation when the leak handler asks for it; null otherwise.
   */
  protected final Throwable stackTrace;
  protected final LeakHandler leakHandler;

  /**
   * Releaser used by the wrapCloseable helpers; an IOException while releasing is swallowed.
   */
  private static final ResourceReleaser<Closeable> closeableReleaser =
      new ResourceReleaser<Closeable>() {
        @Override
        public void release(Closeable value) {
          try {
            f3.b_2.a(value, true);
          } catch (IOException ioe) {
            // closing failures are ignored
          }
        }
      };

  /**
   * Leak handler used by wrap. It never asks for a stack capture, so wrap always passes a null
   * stack trace.
   */
  private static final LeakHandler defaultLeakHandler =
      new LeakHandler() {
        @Override
        public void onLeak(SharedReference<Object> reference, Throwable stackTrace) {
          Object inst = reference.f();
          g3.a_2.x(
              logClass,
              "Finalized without closing: %x %x (type = %s)",
              System.identityHashCode(this),
              System.identityHashCode(reference),
              inst == null ? null : inst.getClass().getName());
        }

        @Override
        public boolean shouldCaptureStack() {
          return false;
        }
      };

  // reference type for bitmap values: 1 finalizer, 2 shared, 3 no-op, otherwise default
  private static int mode;
  /**
   * Read only by createInstance, so it affects handles created afterwards and leaves existing ones
   * unchanged.
   */
  public static void setMode(int valueMode) {
    mode = valueMode;
  }

  public static <T> CloseableReference<T> cloneOrNull(
      CloseableReference<T> closeableReference) {
    // Null input or a closed handle gives null. Otherwise the result depends on the concrete
    // class: finalizer and no-op handles return themselves.
    return closeableReference != null ? closeableReference.cloneIfOpen() : null;
  }

  public static boolean isLegacyMode() {
    return mode == 3;
  }

    public static boolean isValid(CloseableReference<?> ref) {
        return ref != null && ref.isOpen();
    }

  /**
   * Keeps positions: a null or closed source becomes a null entry, so the result is the same size
   * as the input.
   */
  public static <T> List<CloseableReference<T>> cloneAll(
          final Collection<CloseableReference<T>> dataSources) {
    if (dataSources == null) {
      return null;
    }
    List<CloseableReference<T>> clones = new ArrayList<>(dataSources.size());
    for (CloseableReference<T> dataSource : dataSources) {
      clones.add(CloseableReference.cloneOrNull(dataSource));
    }
    return clones;
  }

  protected CloseableReference(T t, ResourceReleaser<T> resourceReleaser, LeakHandler leakHandler, Throwable stackTrace) {
    this.sharedReference = new SharedReference<>(t, resourceReleaser);
    this.leakHandler = leakHandler;
    this.stackTrace = stackTrace;
  }

  /**
   * Used by clone implementations to add another handle on an existing shared reference instead of
   * creating a new one.
   */
  protected CloseableReference(
          SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable stackTrace) {
    this.sharedReference = f3.h_2.g(sharedReference);
    sharedReference.b();
    this.leakHandler = leakHandler;
    this.stackTrace = stackTrace;
  }

  /**
   * Wraps the given object in a {@link CloseableReference}.
   *
   * @param  t The object to wrap.
   * @param  resourceReleaser A ResourceReleaser to close the object.
   * @return A new CloseableReference wrapping the object (or null if the object is null).
   */
  public static <T> CloseableReference<T> wrap(
      T t, ResourceReleaser<T> resourceReleaser) {
    return wrapWithLeakHandler(t, resourceReleaser, defaultLeakHandler);
  }

  /** Like {@link #wrap(Object, ResourceReleaser)} but using the supplied leak handler. */
  public static <T> CloseableReference<T> wrapWithLeakHandler(
      T t, ResourceReleaser<T> resourceReleaser, LeakHandler leakHandler) {
    // A null value gives a null handle rather than an exception, so callers must check the result.
    if (t == null) {
      return null;
    }
    Throwable stackTrace = null;
    if (leakHandler.shouldCaptureStack()) {
      // The Throwable records the stack at this wrap call, so a leak report can point to where the
      // handle was created.
      stackTrace = new Throwable();
    }
    return createInstance(t, resourceReleaser, leakHandler, stackTrace);
  }

  public static <T extends Closeable> CloseableReference<T> wrapCloseable(final T inst) {
    // The unchecked cast lets the one Closeable releaser serve any Closeable subtype.
    return wrap(inst, (ResourceReleaser<T>) closeableReleaser);
  }

  public static <T extends Closeable> CloseableReference<T> wrapCloseableWithLeakHandler(
      final T inst, final LeakHandler leakHandler) {
    if (inst == null) {
      return null;
    }

    Throwable stackTrace = null;
    if (leakHandler.shouldCaptureStack()) {
      stackTrace = new Throwable();
    }
    return createInstance(inst, (ResourceReleaser<T>) closeableReleaser, leakHandler, stackTrace);
  }


  /**
   * Quiet only in ignoring null, since close throws no checked exception.
   */
  public static void closeQuietly(CloseableReference<?> closeableReference) {
    if (closeableReference != null) {
      closeableReference.close();
    }
  }

  public static void closeAll(
          Iterable<? extends CloseableReference<?>> closeableReferences) {
    if (closeableReferences != null) {
      for (CloseableReference<?> closeableReference : closeableReferences) {
        closeQuietly(closeableReference);
      }
    }
  }

  public static <T> CloseableReference<T> createInstance(
      T t, ResourceReleaser<T> resourceReleaser, LeakHandler leakHandler, Throwable stackTrace) {
    if (t == null) {
      return null;
    }
    // Bitmap values with mode 0 or any value other than 1, 2 or 3 fall through to the default
    // handle. Example: after setMode(2), wrapping a Bitmap gives a SharedCloseableReference.
    if (t instanceof Bitmap || t instanceof BitmapHolder) {
      if (mode == 1) {
        return new FinalizerCloseableReference<>(t, resourceReleaser, leakHandler, stackTrace);
      } else if (mode == 2) {
          return new SharedCloseableReference<>(t, resourceReleaser, leakHandler, stackTrace);
      } else if (mode == 3) {
          return new NoOpCloseableReference<T>(t, resourceReleaser, leakHandler, stackTrace);
      }
    }
    return new DefaultCloseableReference<T>(t, resourceReleaser, leakHandler, stackTrace);
  }

  /**
   * Synchronized with close, so the closed check and the read see the same state.
   */
  public synchronized T get() {
    f3.h_2.i(!closed);
    return f3.h_2.g(sharedReference.f());
  }

  public int identityHash() {
    // Gives 0 once closed, without touching the value.
    return isOpen() ? System.identityHashCode(sharedReference.f()) : 0;
  }

  public synchronized boolean isOpen() {
    return !closed;
  }

  @Override
  public void close() {
    // Only the flag change is locked; later close calls return early, so the shared reference is
    // called at most once per handle.
    synchronized (this) {
      if (closed) {
        return;
      }
      closed = true;
    }
    sharedReference.d();
  }

  @Override
  public abstract CloseableReference<T> clone();

  /**
   * Synchronized, so the handle cannot close between the open check and the clone.
   */
  public synchronized CloseableReference<T> cloneIfOpen() {
    return isOpen() ? clone() : null;
  }

  public interface LeakHandler {
    void onLeak(SharedReference<Object> reference, Throwable stackTrace);

    boolean shouldCaptureStack();
  }
}
