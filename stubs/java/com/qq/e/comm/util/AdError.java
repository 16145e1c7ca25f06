// Stand-in for the ad SDK's error type (not served by any registry): no member is read.
package com.qq.e.comm.util;

public class AdError {
}
