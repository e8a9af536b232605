// Stand-in for the list library's drag range.
package com.c.a.a.a.e;

public class j {
}
