package com.fendevan.common.model;

import org.immutables.value.Value;

/**
 * The ETag the storage returned for one uploaded part; parts are numbered from 1.
 */
@Value.Immutable
public interface PartUploadEtag {

    String etag();

    int part_index();
}
