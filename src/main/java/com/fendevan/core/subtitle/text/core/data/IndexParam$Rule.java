package com.fendevan.core.subtitle.text.core.data;

public enum IndexParam$Rule {
    // 顺序
    Normal,
    // 倒序
    Revert,
    // 乱序
    Random
}
