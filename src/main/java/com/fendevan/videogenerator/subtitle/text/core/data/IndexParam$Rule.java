package com.fendevan.videogenerator.subtitle.text.core.data;

public enum IndexParam$Rule {
    Normal,//按序
    Revert,//逆序
    Random,//随机
}
