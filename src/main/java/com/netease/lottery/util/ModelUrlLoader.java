/*
 * Lets Glide fetch LotteryImageModel images. For each request Glide passes the target width and
 * height, the model turns them into a URL, and the GlideUrl-to-stream loader downloads it. The
 * factory gives every loader it builds one shared URL cache.
 */
package com.netease.lottery.util;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class ModelUrlLoader extends BaseGlideUrlLoader<LotteryImageModel> {
  protected ModelUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader,
      ModelCache<LotteryImageModel, GlideUrl> urlCache) {
    super(urlLoader, urlCache);
  }

  @Override
  protected String getUrl(LotteryImageModel model, int width, int height, Options options) {
    return buildUrl(model, width, height, options);
  }

  /**
   * The model alone decides how width and height shape the URL. Subclasses can override this to
   * build it differently.
   */
  protected String buildUrl(LotteryImageModel model, int width, int height, Options options) {
    return model.getUrl(width, height);
  }

  @Override
  public boolean handles(LotteryImageModel model) {
    return canHandle(model);
  }

  /**
   * Always true, so this loader accepts every LotteryImageModel.
   */
  public boolean canHandle(LotteryImageModel model) {
    return true;
  }

  public static final class UrlLoaderFactory
      implements ModelLoaderFactory<LotteryImageModel, InputStream> {

    /**
     * Holds up to 500 model-to-URL results, so repeat requests for the same model and size skip
     * buildUrl.
     */
    private final ModelCache<LotteryImageModel, GlideUrl> urlCache = new ModelCache<>(500L);

    @Override
    public ModelLoader<LotteryImageModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ModelUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class),
          urlCache);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
