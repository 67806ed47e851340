package app.util;

/**
 * 事件处理结果。
 * 有两个状态： 错误，或者成功。成功就包含一个返回值。
 */
public class Result2<T> {
    /**
     * 用法1：作为成功事件的真实返回值。
     * 注意：可能为null。
     */
    public T value;
    /**
     * 用法2：作为失败事件的错误返回值。
     */
    public Exception error;

    /**
     * Both fields may be set through this constructor. ofError and ofValue set exactly one.
     */
    public Result2(T value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Result2<T> ofError(Exception exception) {
        return new Result2<>(null, exception);
    }

    public static <T> Result2<T> ofValue(T value) {
        return new Result2<>(value, null);
    }

    /**
     * A non-null value, or any value when there is no error, is printed as itself. Otherwise the
     * error's class name and message are printed.
     */
    @Override
    public String toString() {
        if (value != null || error == null) {
            return "" + value;
        } else {
            return error.getClass().getSimpleName() + ":" + error.getMessage();
        }
    }
}
