/*
 * Declares an empty class with no fields or methods at all.
 */
package com.lanbelor.app.bean.fix;

public class FixWapInfo
{
}
