package com.braredex.uhouzzbuy.utils;

/**
 * Builds the address of a picture at the size a screen shows it: the image host resizes a picture
 * when its URL carries a resize suffix (the same "?x-oss-process=" form as model.bean.PicSuffix).
 * The type names the size: 0 a small round picture (avatars), 4 a medium picture, 5 a picture
 * across the screen (lists, pagers), 6 the original picture (cards, QR codes, contracts).
 */
public class ImageUrlUtils {
    private static ImageUrlUtils mInstance;

    private ImageUrlUtils() {
    }

    public static synchronized ImageUrlUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ImageUrlUtils();
        }
        return mInstance;
    }

    /**
     * The URL for the picture at the size of the given type. A URL that is empty, not on the web
     * or already carries a query string is given back as it is.
     */
    public String getPicUrlString(String url, int type) {
        if (StringUtils.isKong(url) || !url.startsWith("http") || url.contains("?")) {
            return url;
        }
        switch (type) {
            case 0:
                return url + "?x-oss-process=image/resize,m_fill,w_200,h_200/format,webp";
            case 4:
                return url + "?x-oss-process=image/resize,m_lfit,w_480/format,webp";
            case 5:
                return url + "?x-oss-process=image/resize,m_lfit,w_750/format,webp";
            default:
                return url;
        }
    }
}
