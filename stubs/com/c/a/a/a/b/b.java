// Stand-in for the list library's default item animator.
package com.c.a.a.a.b;

public class b extends c {
}
