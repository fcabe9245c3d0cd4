// Stand-in of the Niagara Framework host interface com.tridium.web.BICollectionSupport: a marker.
package com.tridium.web;

public interface BICollectionSupport
{
}
