/*
 * Wraps a value that may be null; get throws NoSuchElementException when it is, so callers test
 * isEmpty before calling get.
 */
package share2;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

/**
 * 和Java8里的Optional差不多
 */
public class MaybeValue<M> {

    /**
     * Fixed at construction, so emptiness never changes.
     */
    private final M value;

    public MaybeValue(@Nullable M value) {
        this.value = value;
    }

    /**
     * 获取值，特别注意如果为空的话抛出NoSuchElementException
     */
    public M get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * 判断内部值是不是为空
     */
    public boolean isEmpty() {
        return value == null;
    }
}
