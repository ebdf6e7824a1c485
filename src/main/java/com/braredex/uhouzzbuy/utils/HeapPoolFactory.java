/*
 * Gives Fresco a byte-buffer factory whose buffers are plain Java arrays, and leaves the other
 * pools to the base PoolFactory with a default PoolConfig. Encoded bytes reach a HeapByteBuffer in
 * one of four ways: from a size, from an array, from a stream read to its end, or from a
 * HeapOutputStream the caller writes into. Each buffer holds exactly the bytes given. A buffer
 * serves reads until close drops its array; after that, size and reads throw Fresco's
 * ClosedException.
 */
package com.braredex.uhouzzbuy.utils;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fresco's memory pools with the encoded picture bytes kept on the Java heap, for a host where
 * Fresco's native library (libimagepipeline.so) can't be loaded (the JVM under Robolectric). The
 * Application hands it to Fresco: Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
 * .setPoolFactory(new HeapPoolFactory()).build()). The other pools are Fresco's own.
 */
public class HeapPoolFactory extends PoolFactory {

    public HeapPoolFactory() {
        super(PoolConfig.newBuilder().build());
    }

    @Override
    public PooledByteBufferFactory getPooledByteBufferFactory() {
        return new HeapByteBufferFactory();
    }

    /** Makes the byte buffers on the heap. */
    private static class HeapByteBufferFactory implements PooledByteBufferFactory {
        @Override
        public PooledByteBuffer newByteBuffer(int size) {
            // A zero-filled buffer of size bytes.
            return new HeapByteBuffer(new byte[size], size);
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream) throws IOException {
            HeapOutputStream out = new HeapOutputStream();
            // Reads until the stream reports its end, so a 40 KB stream yields a buffer of exactly
            // 40 KB, whatever chunk sizes read returns.
            byte[] chunk = new byte[16 * 1024];
            int n;
            while ((n = inputStream.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteBuffer();
        }

        @Override
        public PooledByteBuffer newByteBuffer(byte[] bytes) {
            // The array is copied, so later writes by the caller don't reach the buffer.
            return new HeapByteBuffer(bytes.clone(), bytes.length);
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream inputStream, int initialCapacity) throws IOException {
            // The capacity hint isn't needed, because the heap stream grows as it is written.
            return newByteBuffer(inputStream);
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream() {
            return new HeapOutputStream();
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream(int initialCapacity) {
            return new HeapOutputStream();
        }
    }

    /** A read-only run of bytes on the heap. */
    private static class HeapByteBuffer implements PooledByteBuffer {
        /**
         * Not final: close sets it to null, and that null is how the buffer marks itself closed.
         */
        private byte[] data;
        private final int size;

        HeapByteBuffer(byte[] data, int size) {
            this.data = data;
            this.size = size;
        }

        /**
         * The methods are synchronized so that close can't drop the array between a reader's check
         * and its copy.
         */
        @Override
        public synchronized int size() {
            ensureValid();
            return size;
        }

        @Override
        public synchronized byte read(int offset) {
            ensureValid();
            if (offset < 0 || offset >= size) {
                throw new ArrayIndexOutOfBoundsException(offset);
            }
            return data[offset];
        }

        @Override
        public synchronized int read(int offset, byte[] buffer, int bufferOffset, int length) {
            ensureValid();
            // Copies at most the bytes from offset to the end. With size 10, offset 8 and length
            // 5, two bytes are copied and 2 is returned; an offset at or past the end returns 0.
            int n = Math.min(length, size - offset);
            if (n <= 0) {
                return 0;
            }
            System.arraycopy(data, offset, buffer, bufferOffset, n);
            return n;
        }

        @Override
        public long getNativePtr() {
            // A heap buffer has no native memory, so any Fresco path that asks for a pointer fails
            // here.
            throw new UnsupportedOperationException("heap buffer has no native pointer");
        }

        @Override
        public synchronized void close() {
            data = null;
        }

        @Override
        public synchronized boolean isClosed() {
            return data == null;
        }

        private void ensureValid() {
            if (data == null) {
                throw new PooledByteBuffer.ClosedException();
            }
        }
    }

    /** Collects written bytes into a HeapByteBuffer. */
    private static class HeapOutputStream extends PooledByteBufferOutputStream {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            out.write(b, off, len);
        }

        @Override
        public PooledByteBuffer toByteBuffer() {
            // Takes the bytes written so far; toByteArray copies them, so later writes don't
            // change a buffer already made.
            return new HeapByteBuffer(out.toByteArray(), out.size());
        }

        @Override
        public int size() {
            return out.size();
        }
    }
}
