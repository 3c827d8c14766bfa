/*
 * A RequestBuilder subclass whose option and load methods each delegate to the superclass and cast
 * the result back to GlideRequest, so chained calls keep this type and stay able to reach the
 * methods declared here. GlideRequests.as builds instances with the four-argument constructor.
 * getDownloadOnlyRequest and the inherited file paths use the copying constructor. Each cast holds
 * because the superclass returns either this same object or a clone of it, and a clone keeps the
 * runtime class. Options set on a request only take effect once it is started with into or submit.
 */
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
     * Copies the state of other into a new builder whose result type is transcodeClass.
     * getDownloadOnlyRequest uses it to turn any builder into one that produces a File.
     */
    GlideRequest(
            Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // DOWNLOAD_ONLY_OPTIONS is inherited from RequestBuilder and applied on top of the copied
        // state. The result only fetches the source into the cache and hands back the cached File.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @see GlideOptions#sizeMultiplier(float)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float value) {
        // Glide rejects values outside 0 to 1. With 0.5, a 400x300 target is loaded at 200x150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
    }

    /**
     * @see GlideOptions#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * @see GlideOptions#useAnimationPool(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * @see GlideOptions#onlyRetrieveFromCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // When true, the request fails instead of fetching if the resource is in neither the
        // memory nor the disk cache.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * @see GlideOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        // Controls which forms of the resource, source data or transformed result, are written to
        // the disk cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * @see GlideOptions#priority(Priority)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * @see GlideOptions#placeholder(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown while the load is running. It is also the fallback for the error and null-model
        // cases when those have nothing of their own.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * @see GlideOptions#placeholder(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.placeholder(id);
    }

    /**
     * @see GlideOptions#fallback(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model passed to load is null. Without a fallback, the error drawable is
        // used instead.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * @see GlideOptions#fallback(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.fallback(id);
    }

    /**
     * @see GlideOptions#error(Drawable)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails. A failure-time request set through error(RequestBuilder) is
        // tried before this image.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * @see GlideOptions#error(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.error(id);
    }

    /**
     * @see GlideOptions#theme(Resources.Theme)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(
            @NonNull Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * @see GlideOptions#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // Skipping the memory cache does not affect the disk cache, which is still governed by
        // diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * @see GlideOptions#override(int, int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Both sizes are in pixels.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * @see GlideOptions#override(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        // A square target, the same as override(size, size).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * @see GlideOptions#signature(Key)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key is mixed into the cache key, so a different key makes earlier cached results
        // miss.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * @see GlideOptions#set(Option, Object)
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y y) {
        // Stores a per-request value for an Option that decoders and encoders read. A later set of
        // the same option replaces the earlier value.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    /**
     * @see GlideOptions#decode(Class)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        // Limits decoding to the given resource class.
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    /**
     * @see GlideOptions#encodeFormat(Bitmap.CompressFormat)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * @see GlideOptions#encodeQuality(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int value) {
        // Quality for re-encoding transformed bitmaps into the cache, from 0 to 100. It applies
        // only to lossy formats.
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * @see GlideOptions#frame(long)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frame(long value) {
        // Selects which video frame to decode, given in microseconds, so 1000000 means the frame
        // at one second.
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    /**
     * @see GlideOptions#format(DecodeFormat)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(
            @NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * @see GlideOptions#disallowHardwareConfig()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, so pixels can be read back or drawn in
        // software.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see GlideOptions#downsample(DownsampleStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * @see GlideOptions#timeout(int)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(int value) {
        // Timeout in milliseconds for fetching the source.
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * @see GlideOptions#optionalCenterCrop()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only to resource types that have a
        // matching transformation and skip the rest. The plain variants such as centerCrop throw
        // for a type they cannot transform.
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
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * @see GlideOptions#transform(Transformation[])
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // Transformations run in the order given. Each one gets the output of the one before it.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * @see GlideOptions#transforms(Transformation[])
     */
    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias with the same effect as the varargs transform.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * @see GlideOptions#optionalTransform(Transformation)
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * @see GlideOptions#optionalTransform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    /**
     * @see GlideOptions#transform(Class, Transformation)
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    /**
     * @see GlideOptions#dontTransform()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes every transformation set earlier, including any from the default options.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see GlideOptions#dontAnimate()
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition when the resource appears.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see GlideOptions#apply(BaseRequestOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options into this builder. Values already set that the options leave
        // unset are kept.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    /**
     * @see GlideOptions#transition(TransitionOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Sets how the finished resource is animated into its target. A transition set here takes
        // precedence over one applied later by default options.
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener) {
        // Replaces every listener added so far with this one, or with none when null.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * @see RequestBuilder#addListener(RequestListener)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> listener) {
        // Appends to the existing listeners instead of replacing them.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * @see RequestBuilder#error(RequestBuilder)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // Runs the given request only if this one fails, and shows its result in the same target.
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        // Loads builder in parallel and shows its result until the main request finishes.
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder[])
     */
    @SafeVarargs
    @SuppressWarnings({"varargs", "unchecked"})
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        // @SafeVarargs is allowed only on static, final or private methods, which is why this
        // override is final.
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * @see RequestBuilder#thumbnail(float)
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Each load overload records its model on this builder and returns the builder itself. A
        // second load replaces the earlier model.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer id) {
        return (GlideRequest<TranscodeType>) super.load(id);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns an independent copy, so changing options on the copy leaves this builder
        // untouched. It is used to reuse a base request with several variations.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
