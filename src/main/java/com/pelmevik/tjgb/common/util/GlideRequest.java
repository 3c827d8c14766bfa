package com.pelmevik.tjgb.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * The Glide generated API builder for the {@link com.bumptech.glide.request.RequestOptions}
 * Extension.
 *
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the settings of another builder while switching the resource type.
     * getDownloadOnlyRequest uses it to turn this request into one that produces a File.
     */
    GlideRequest(
            Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by GlideRequests.as, which makes every request started by that manager a GlideRequest.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overridden so that download-only requests keep this subclass. DOWNLOAD_ONLY_OPTIONS is
     * applied to the copy, not to this builder.
     */
    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @see GlideOptions#sizeMultiplier(float)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float p1) {
        // Every option method here only narrows the return type, so chains stay on GlideRequest.
        // The cast relies on the superclass returning this builder or a copy of it, which keeps
        // the runtime class. A superclass method that returned a new plain RequestBuilder would
        // fail here with ClassCastException.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(p1);
    }

    /**
     * @see GlideOptions#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean p1) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(p1);
    }

    /**
     * @see GlideOptions#useAnimationPool(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean p1) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(p1);
    }

    /**
     * @see GlideOptions#onlyRetrieveFromCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean p1) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(p1);
    }

    /**
     * @see GlideOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy p1) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(p1);
    }

    /**
     * @see GlideOptions#priority(Priority)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority p1) {
        return (GlideRequest<TranscodeType>) super.priority(p1);
    }

    /**
     * @see GlideOptions#placeholder(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable p1) {
        return (GlideRequest<TranscodeType>) super.placeholder(p1);
    }

    /**
     * @see GlideOptions#placeholder(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int p1) {
        return (GlideRequest<TranscodeType>) super.placeholder(p1);
    }

    /**
     * @see GlideOptions#fallback(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable p1) {
        return (GlideRequest<TranscodeType>) super.fallback(p1);
    }

    /**
     * @see GlideOptions#fallback(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int p1) {
        return (GlideRequest<TranscodeType>) super.fallback(p1);
    }

    /**
     * @see GlideOptions#error(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable p1) {
        return (GlideRequest<TranscodeType>) super.error(p1);
    }

    /**
     * @see GlideOptions#error(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int p1) {
        return (GlideRequest<TranscodeType>) super.error(p1);
    }

    /**
     * @see GlideOptions#theme(Resources.Theme)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(
            @NonNull Resources.Theme p1) {
        return (GlideRequest<TranscodeType>) super.theme(p1);
    }

    /**
     * @see GlideOptions#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean p1) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(p1);
    }

    /**
     * @see GlideOptions#override(int, int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int p1, int p2) {
        // p1 is the target width and p2 the height, in pixels.
        return (GlideRequest<TranscodeType>) super.override(p1, p2);
    }

    /**
     * @see GlideOptions#override(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int p1) {
        // The single-argument form sets the same width and height.
        return (GlideRequest<TranscodeType>) super.override(p1);
    }

    /**
     * @see GlideOptions#signature(Key)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key p1) {
        return (GlideRequest<TranscodeType>) super.signature(p1);
    }

    /**
     * @see GlideOptions#set(Option, Object)
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> p1, @NonNull Y p2) {
        // Y ties the value type to the Option, so a mismatched value fails to compile.
        return (GlideRequest<TranscodeType>) super.set(p1, p2);
    }

    /**
     * @see GlideOptions#decode(Class)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> p1) {
        return (GlideRequest<TranscodeType>) super.decode(p1);
    }

    /**
     * @see GlideOptions#encodeFormat(Bitmap.CompressFormat)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat p1) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(p1);
    }

    /**
     * @see GlideOptions#encodeQuality(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int p1) {
        // Quality runs from 0 to 100 and applies when bitmaps are encoded for the disk cache.
        return (GlideRequest<TranscodeType>) super.encodeQuality(p1);
    }

    /**
     * @see GlideOptions#frame(long)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frame(long p1) {
        // The frame time is in microseconds and is used when decoding video.
        return (GlideRequest<TranscodeType>) super.frame(p1);
    }

    /**
     * @see GlideOptions#format(DecodeFormat)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(
            @NonNull DecodeFormat p1) {
        return (GlideRequest<TranscodeType>) super.format(p1);
    }

    /**
     * @see GlideOptions#disallowHardwareConfig()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see GlideOptions#downsample(DownsampleStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(
            @NonNull DownsampleStrategy p1) {
        return (GlideRequest<TranscodeType>) super.downsample(p1);
    }

    /**
     * @see GlideOptions#timeout(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(int p1) {
        // The timeout is in milliseconds.
        return (GlideRequest<TranscodeType>) super.timeout(p1);
    }

    /**
     * @see GlideOptions#optionalCenterCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see GlideOptions#centerCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see GlideOptions#optionalFitCenter()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see GlideOptions#fitCenter()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * @see GlideOptions#optionalCenterInside()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see GlideOptions#centerInside()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * @see GlideOptions#optionalCircleCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see GlideOptions#circleCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * @see GlideOptions#transform(Transformation)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap> p1) {
        return (GlideRequest<TranscodeType>) super.transform(p1);
    }

    /**
     * @see GlideOptions#transform(Transformation[])
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... p1) {
        return (GlideRequest<TranscodeType>) super.transform(p1);
    }

    /**
     * @see GlideOptions#transforms(Transformation[])
     */
    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... p1) {
        return (GlideRequest<TranscodeType>) super.transforms(p1);
    }

    /**
     * @see GlideOptions#optionalTransform(Transformation)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> p1) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(p1);
    }

    /**
     * @see GlideOptions#optionalTransform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> p1, @NonNull Transformation<Y> p2) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(p1, p2);
    }

    /**
     * @see GlideOptions#transform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> p1, @NonNull Transformation<Y> p2) {
        return (GlideRequest<TranscodeType>) super.transform(p1, p2);
    }

    /**
     * @see GlideOptions#dontTransform()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see GlideOptions#dontAnimate()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see GlideOptions#apply(BaseRequestOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> p1) {
        // Merges the given options into this builder. A value given here overrides one set earlier
        // for the same setting.
        return (GlideRequest<TranscodeType>) super.apply(p1);
    }

    /**
     * @see GlideOptions#transition(TransitionOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> p1) {
        return (GlideRequest<TranscodeType>) super.transition(p1);
    }

    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> p1) {
        // listener replaces any listeners set earlier, while addListener appends to them. Keep
        // that difference in mind when chaining.
        return (GlideRequest<TranscodeType>) super.listener(p1);
    }

    /**
     * @see RequestBuilder#addListener(RequestListener)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> p1) {
        return (GlideRequest<TranscodeType>) super.addListener(p1);
    }

    /**
     * @see RequestBuilder#error(RequestBuilder)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> p1) {
        // The error request runs only if this request fails.
        return (GlideRequest<TranscodeType>) super.error(p1);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> p1) {
        return (GlideRequest<TranscodeType>) super.thumbnail(p1);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder[])
     */
    @SafeVarargs
    @SuppressWarnings({"varargs", "unchecked"})
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... p1) {
        // @SafeVarargs is allowed only on final, static or private methods, which is why this
        // override is final.
        return (GlideRequest<TranscodeType>) super.thumbnail(p1);
    }

    /**
     * @see RequestBuilder#thumbnail(float)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float p1) {
        // The float is a size multiplier for a thumbnail loaded from the same model.
        return (GlideRequest<TranscodeType>) super.thumbnail(p1);
    }

    /**
     * These load overloads follow the same narrowing cast as the option methods above.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] p1) {
        return (GlideRequest<TranscodeType>) super.load(p1);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns a GlideRequest so that clones can be chained with the narrowed methods.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
