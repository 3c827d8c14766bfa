/*
 * A Glide model loader that turns any String model into a GlideUrl with a Referer header, based on
 * the value ServerSetting.url returns, and delegates the fetch to the loader that Glide's registry
 * builds for GlideUrl to InputStream. The Factory holds one model cache and passes it to every
 * loader it builds, so repeated strings reuse their GlideUrl.
 */
package com.pelmevik.tjgb.common.util;

import com.pelmevik.tjgb.common.config.ServerSetting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * 定义url图片头部信息，防止防盗链
 *
 */
public final class IMageModelLoader extends BaseGlideUrlLoader<String> {

    private IMageModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<String, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        // The string model is used as the URL exactly as given.
        return model;
    }

    @Nullable
    @Override
    protected Headers getHeaders(String model, int width, int height, Options options) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // Sent with each request this loader makes.
        builder.addHeader("Referer", ServerSetting.url("https://www.tjgbpx.gov.cn"));
        return builder.build();
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Claims every String, so any string model reaching this loader is fetched as a URL with
        // the header.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        /**
         * Shared by all loaders this factory builds. It holds up to 5000 model-to-GlideUrl
         * entries.
         */
        private final ModelCache<String, GlideUrl> modelCache = new ModelCache<>(5000);

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new IMageModelLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
