/*
 * Declares a HomeFragment.HomeListener implementation with no members of its own.
 */
package com.transsion.tecnospot.activity

import com.transsion.tecnospot.homeframent.HomeFragment

class MainHomeListener : HomeFragment.HomeListener
