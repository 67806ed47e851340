/*
 * Dagger factory that builds MaterialDatabase from a Context, through provideMaterialDatabase on
 * MaterialDatabaseModule.INSTANCE. The DAO factories alongside it take a
 * Provider<MaterialDatabase> as their input.
 */
package app.di3;

import android.content.Context;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialDatabaseFactory implements Factory<MaterialDatabase> {
    private final Provider<Context> contextProvider;

    private MaterialDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MaterialDatabaseFactory create(Provider<Context> contextProvider) {
        return new MaterialDatabaseFactory(contextProvider);
    }

    public static MaterialDatabase provideInstance(Context context) {
        return Preconditions.checkNotNullFromProvides(MaterialDatabaseModule.INSTANCE.provideMaterialDatabase(context));
    }

    /**
     * Holds no database itself; each call passes a freshly resolved Context to the module, and a
     * null result throws NullPointerException.
     */
    @Override
    public MaterialDatabase get() {
        return provideInstance(contextProvider.get());
    }
}
