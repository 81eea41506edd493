package com.pelbelia.baidu;

public final class R {

}
