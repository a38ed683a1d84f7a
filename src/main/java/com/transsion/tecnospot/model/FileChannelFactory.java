/*
 * A deferred call bound to one File: invoke reads RemoteApi.lazyHolder, then returns
 * io.ktor.util.cio.a_2.a applied to the file. Cases 0, 1 and default run the same steps, so every
 * variant value gives the same result.
 */
package com.transsion.tecnospot.model;

import java.io.File;

public final class FileChannelFactory implements xq.a_2 {
    public final int variant;
    public final File file;
    
    public FileChannelFactory(File file, int variant) {
        this.variant = variant;
        this.file = file;
    }

    @Override 
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            default: {
                // Reading the field makes sure RemoteApi is initialised first
                jq.g_2 imageDispatcher = RemoteApi.lazyHolder;
                return io.ktor.util.cio.a_2.a(this.file);
            }
            case 1: {
                jq.g_2 imageDispatcher = RemoteApi.lazyHolder;
                return io.ktor.util.cio.a_2.a(this.file);
            }
        }
    }
}
