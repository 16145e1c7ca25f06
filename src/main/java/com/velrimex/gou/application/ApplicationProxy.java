/*
 * Empty public class; it declares nothing beyond the implicit default constructor.
 */
package com.velrimex.gou.application;

public class ApplicationProxy {
}
