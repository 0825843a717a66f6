// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by the registry; playing an SVGA
// file is a renderer of its own format): reads an SVGA file from a URL, an asset or a stream on a
// background thread and reports the parsed entity (or an error) on the main thread. Version 2
// files (a zlib-deflated protobuf) and version 1 files (a zip with movie.binary or movie.spec) are
// read as far as the movie's parameters; parsed files are cached in memory by their cache key.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads only a movie's viewBox size, fps and frame count, so the parsed entity carries no sprites,
 * images or audio, unlike SVGAPlayer, which decodes all of them for drawing.
 */
public class SVGAParser {
    private static final int CACHE_SIZE = 16;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "svga-parser");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Parsed entities stay in memory, at most 16, and the least recently used one is evicted
     * first, where SVGAPlayer keeps its cache as files in the app's cache directory.
     */
    private static final Map<String, SVGAVideoEntity> CACHE = new LinkedHashMap<String, SVGAVideoEntity>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SVGAVideoEntity> eldest) {
            return size() > CACHE_SIZE;
        }
    };
    private static SVGAParser shared;

    private Context context;
    public FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized SVGAParser shareParser() {
        if (shared == null) shared = new SVGAParser(null);
        return shared;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told which audio files a parsed movie plays; this stand-in plays none. */
    public interface PlayCallback {
        void onPlay(List<java.io.File> files);
    }

    /** Opens a URL for reading; HttpURLConnection uses the installed HttpResponseCache. */
    public static class FileDownloader {
        public InputStream open(URL url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return connection.getInputStream();
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        String key = SVGACache.buildCacheKey(url.toString());
        WORKER.execute(() -> {
            SVGAVideoEntity entity = cached(key);
            if (entity == null) {
                try (InputStream in = fileDownloader.open(url)) {
                    entity = parse(in);
                } catch (Exception e) {
                    entity = null;
                }
                cache(key, entity);
            }
            report(callback, entity);
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context ctx = context;
        String key = SVGACache.buildCacheKey("file:///assets/" + name);
        WORKER.execute(() -> {
            SVGAVideoEntity entity = cached(key);
            if (entity == null && ctx != null) {
                try (InputStream in = ctx.getAssets().open(name)) {
                    entity = parse(in);
                } catch (Exception e) {
                    entity = null;
                }
                cache(key, entity);
            }
            report(callback, entity);
        });
    }

    /**
     * playCallback and alias are ignored here, so no audio file is ever reported, unlike
     * SVGAPlayer, which hands a movie's audio files to playCallback.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity = cacheKey == null ? null : cached(cacheKey);
            try {
                if (entity == null) {
                    entity = parse(inputStream);
                    if (cacheKey != null) cache(cacheKey, entity);
                }
            } catch (Exception e) {
                entity = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            report(callback, entity);
        });
    }

    private static SVGAVideoEntity cached(String key) {
        synchronized (CACHE) {
            return CACHE.get(key);
        }
    }

    private static void cache(String key, SVGAVideoEntity entity) {
        if (entity == null) return;
        synchronized (CACHE) {
            CACHE.put(key, entity);
        }
    }

    private static void report(ParseCompletion callback, SVGAVideoEntity entity) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    // ------------------------------------------------------------------ the file format

    static SVGAVideoEntity parse(InputStream in) throws IOException {
        byte[] bytes = readAll(in);
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') return parseZip(bytes);
        return parseMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(bytes))));
    }

    private static SVGAVideoEntity parseZip(byte[] bytes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (name.endsWith("movie.binary")) return parseMovie(readAll(zip));
                if (name.endsWith("movie.spec")) return parseSpec(new String(readAll(zip), "UTF-8"));
            }
        }
        throw new IOException("no movie in the SVGA archive");
    }

    private static SVGAVideoEntity parseSpec(String json) throws IOException {
        try {
            JSONObject movie = new JSONObject(json).getJSONObject("movie");
            JSONObject viewBox = movie.optJSONObject("viewBox");
            double width = viewBox == null ? 0 : viewBox.optDouble("width", 0);
            double height = viewBox == null ? 0 : viewBox.optDouble("height", 0);
            return entity(width, height, movie.optInt("fps", 0), movie.optInt("frames", 0));
        } catch (Exception e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    /** MovieEntity: field 2 holds the params (1 width, 2 height as floats; 3 fps, 4 frames). */
    private static SVGAVideoEntity parseMovie(byte[] data) throws IOException {
        ProtoReader movie = new ProtoReader(data, 0, data.length);
        while (movie.next()) {
            if (movie.field == 2 && movie.wire == 2) {
                ProtoReader params = movie.message();
                double width = 0;
                double height = 0;
                int fps = 0;
                int frames = 0;
                while (params.next()) {
                    if (params.field == 1 && params.wire == 5) width = Float.intBitsToFloat((int) params.value);
                    else if (params.field == 2 && params.wire == 5) height = Float.intBitsToFloat((int) params.value);
                    else if (params.field == 3 && params.wire == 0) fps = (int) params.value;
                    else if (params.field == 4 && params.wire == 0) frames = (int) params.value;
                }
                return entity(width, height, fps, frames);
            }
        }
        throw new IOException("no movie parameters");
    }

    private static SVGAVideoEntity entity(double width, double height, int fps, int frames) throws IOException {
        if (fps <= 0 || frames <= 0) throw new IOException("bad movie parameters");
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Walks the fields of one protobuf message. */
    private static final class ProtoReader {
        private final byte[] data;
        private int pos;
        private final int end;
        int field;
        int wire;
        long value;
        int start;

        ProtoReader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean next() throws IOException {
            if (pos >= end) return false;
            long key = varint();
            field = (int) (key >>> 3);
            wire = (int) (key & 7);
            switch (wire) {
                case 0:
                    value = varint();
                    break;
                case 1:
                    value = 0;
                    for (int i = 0; i < 8; i++) value |= (long) (byte_() & 0xff) << (8 * i);
                    break;
                case 2:
                    value = varint();
                    start = pos;
                    pos += (int) value;
                    if (pos > end || value < 0) throw new IOException("truncated message");
                    break;
                case 5:
                    value = 0;
                    for (int i = 0; i < 4; i++) value |= (long) (byte_() & 0xff) << (8 * i);
                    break;
                default:
                    throw new IOException("unsupported wire type " + wire);
            }
            return true;
        }

        ProtoReader message() {
            return new ProtoReader(data, start, start + (int) value);
        }

        private long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                int b = byte_();
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("bad varint");
        }

        private int byte_() throws IOException {
            if (pos >= end) throw new IOException("truncated message");
            return data[pos++];
        }
    }
}
