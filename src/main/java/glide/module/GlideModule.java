/*
 * Deprecated contract for classes that register components with Glide. ModuleLoader creates
 * implementations of it reflectively from a class name.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideModule {

    void a();

    void registerComponents(
            @NonNull Context context,
            @NonNull Glide glide,
            @NonNull Registry registry);
}
