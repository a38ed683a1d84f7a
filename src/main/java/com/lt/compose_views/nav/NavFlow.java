/*
 * Abstract class that implements f_2 from kotlinx.coroutines.flow and adds no members.
 */
package com.lt.compose_views.nav;

import kotlinx.coroutines.flow.f_2;

public abstract class NavFlow implements f_2 {}
