package com.tonyodev.fetch2core;

/**
 * Stand-in for Fetch2's download block (Fetch2 is not served on Maven Central): this stand-in
 * downloads each file in one block, so it reports none.
 */
public interface DownloadBlock {
}
