/*
 * Multipart entity that reports upload progress. writeTo wraps the target stream in a counting
 * filter, which calls the listener's onPostFileTransferredChanged with the total bytes written so
 * far after every write.
 */
package com.transsion.tecnospot.client.httprequest;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class UploadMultipartEntity extends MultipartEntity {

	private static class UploadOutputStream extends FilterOutputStream {
        private final IHTTPRequest.PostFileListener _listener;
		/**
		 * Running total of bytes passed to the underlying stream; it starts at 0 in each new
		 * wrapper.
		 */
		private long transferred;

        public UploadOutputStream(final OutputStream out, final IHTTPRequest.PostFileListener listener) {
			super(out);
			_listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(final int i) throws IOException {
			super.write(i);
			this.transferred++;
			this._listener.onPostFileTransferredChanged(this.transferred);
		}

		@Override
		public void write(final byte[] buffer, final int offset, final int len)
				throws IOException {
			// Writes the block straight to the wrapped stream, because FilterOutputStream's own
			// array write loops through write(int), which would count each byte twice and fire one
			// callback per byte.
			super.out.write(buffer, offset, len);
			this.transferred += len;
			this._listener.onPostFileTransferredChanged(this.transferred);
		}
	}

	private final IHTTPRequest.PostFileListener _listener;

	/**
	 * Uses BROWSER_COMPATIBLE, the same mode HTTPRequest passes explicitly.
	 */
	public UploadMultipartEntity(final IHTTPRequest.PostFileListener listener) {
		this(HttpMultipartMode.BROWSER_COMPATIBLE, listener);
	}

	public UploadMultipartEntity(final HttpMultipartMode mode,
                                 final IHTTPRequest.PostFileListener listener) {
		super(mode);
		_listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// A new counter is made on each call, so writing the entity again restarts the count at 0.
		super.writeTo(new UploadOutputStream(outstream, _listener));
	}
}
