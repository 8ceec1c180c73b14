// Thin name over a served package: Universal Image Loader 1.9.5's QueueProcessingType constants.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class h {
    public static final QueueProcessingType LIFO = QueueProcessingType.LIFO;

    private h() {
    }
}
