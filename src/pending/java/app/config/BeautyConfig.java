/*
 * Holds a raw list, a BeautyModule, a b0.BeautySource and a ContentResolver, each assigned once by
 * the constructor into a final field.
 */
package app.config;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class BeautyConfig {
    public final BeautyModule beautyModule;
    public final b0.BeautySource beautySource;
    public final ContentResolver resolver;
    public final ArrayList list;

    public BeautyConfig(ArrayList list, BeautyModule beautyModule, b0.BeautySource beautySource, ContentResolver resolver) {
        super();
        this.beautyModule = beautyModule;
        this.beautySource = beautySource;
        this.resolver = resolver;
        this.list = list;
    }
}
