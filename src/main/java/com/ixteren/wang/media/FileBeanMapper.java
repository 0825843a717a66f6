/*
 * Maps one FileBean to a result by calling a static FileCompat function with the stored folder and
 * compat, so it can be passed wherever a Kotlin one-argument function is expected.
 */
package com.ixteren.wang.media;

import com.ixteren.wang.media.model.FileBean;
import com.ixteren.wang.media.model.FileFolder;

import kotlin.jvm.functions.Function1;

public final class FileBeanMapper implements Function1 {

    // Selects which FileCompat function is applied to the bean
    public final int type;

    public final FileFolder folder;

    public final FileCompat compat;

    public FileBeanMapper(FileFolder folder, FileCompat compat, int type) {
        this.type = type;
        this.folder = folder;
        this.compat = compat;
    }

    @Override
    public final Object invoke(Object item) {
        // Type 0 selects the file and any other value collects it; an item that is not a FileBean
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                return FileCompat.selectFolderFile(this.folder, this.compat, (FileBean) item);
            default:
                return FileCompat.collectFolderFile(this.folder, this.compat, (FileBean) item);
        }
    }

}
