/*
 * Deep-copies Serializable objects by serializing them into an in-memory byte array and
 * deserializing that back into a new object graph. copySerializableOrNull wraps the throwing
 * version: it logs any failure and returns null.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * description:序列化
 */
public class SerializeUtils {

    /**
     * 创建副本
     *
     * @param serializable serializable
     * @param <T>          泛型
     * @return 副本
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T copySerializable(@NonNull T serializable) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        // Every object reachable from the argument must be Serializable, or writeObject throws
        // NotSerializableException. Transient fields come back with their default values.
        oo.writeObject(serializable);
        //将流反序列化成对象
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        //将对象强转成目标类型
        return (T) oi.readObject();
    }

    /**
     * 创建副本
     *
     * @param serializable serializable
     * @param <T>          泛型
     * @return 副本，失败时返回null
     */
    @Nullable
    public static <T extends Serializable> T copySerializableOrNull(@NonNull T serializable) {
        try {
            return copySerializable(serializable);
        } catch (Exception e) {
            // The failure is only logged, and the caller receives null.
            e.printStackTrace();
        }
        return null;
    }

}
